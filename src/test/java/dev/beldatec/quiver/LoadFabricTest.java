/*
 * Starts the game on Fabric and runs Play.assertLoaded, which checks every registration and then
 * plays a short session.
 */
package dev.beldatec.quiver;

import org.junit.jupiter.api.Test;

class LoadFabricTest {

    @Test
    void fabricLoadsTheModThroughItsEntrypoints() {
        Play.start("fabric");
        Play.assertLoaded();
    }
}
