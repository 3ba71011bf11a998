/*
 * Registers two Cores 0.001 apart in longitude and checks that the first finds the second's user
 * nearby.
 */
package com.example.locus.core;

import com.example.locus.entity.*;

public class CoreTest {
    public void testUsersNearby() {
        Core first = new Core();
        Core second = new Core();
        first.register(new User("ann", 0, 0));
        second.register(new User("bob", 0.001, 0));
        assert first.getUsersNearby().contains(second.getCurrentUser());
    }
}
