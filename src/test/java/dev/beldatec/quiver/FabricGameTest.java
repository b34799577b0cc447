package dev.beldatec.quiver;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** A test class that plays the mod loaded on Fabric, each test from a fresh inventory. */
abstract class FabricGameTest {

    @BeforeAll
    static void start() {
        Play.start("fabric");
    }

    @BeforeEach
    void resetPlayer() {
        Play.reset();
    }
}
