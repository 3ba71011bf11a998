/*
 * Each Core holds one user and puts itself into a static map that all instances in the JVM share,
 * keyed by name. Nearby search, messaging and profile lookup all read peers from that map.
 * Delivery calls the receiver Core's onReceiveMessage directly, which passes the message to its
 * observers. Calls that read the current user expect register first.
 */
package com.example.locus.core;

import com.example.locus.entity.*;

import java.util.*;

/**
 * The Core objects of one JVM are the peers; a shared map stands in for the DHT.
 */
public class Core implements ICore {
    /**
     * Keyed by user name, so registering a taken name replaces the earlier Core.
     */
    private static final Map<String, Core> network = new HashMap<>();
    private static final Result OK = new Result(ErrorCodes.None);
    private final Set<IObserver> observers = new HashSet<>();
    private User user;

    public Result addObserver(IObserver observer) {
        observers.add(observer);
        return OK;
    }

    public Result register(User user) {
        if (user == null) {
            return new Result(ErrorCodes.NullUser);
        }
        this.user = user;
        network.put(user.name(), this);
        return OK;
    }

    public User getCurrentUser() {
        return user;
    }

    public Result logout() {
        // Removes by value, so every name still mapped to this Core is dropped.
        network.values().remove(this);
        user = null;
        return OK;
    }

    public Result refreshLocation(double longitude, double latitude) {
        // The record is immutable, so a new User with the same name replaces it.
        user = new User(user.name(), longitude, latitude);
        return OK;
    }

    public Set<User> getUsersNearby() {
        Set<User> nearby = new HashSet<>();
        for (Core peer : network.values()) {
            // Planar distance in degrees: bob at (0.001, 0) against ann at (0, 0) gives 0.001,
            // within 0.01.
            if (peer != this && Math.hypot(peer.user.longitude() - user.longitude(), peer.user.latitude() - user.latitude()) <= 0.01) {
                nearby.add(peer.user);
            }
        }
        return nearby;
    }

    public Result sendMessage(User receiver, String message) {
        // Synchronous: the receiver's observers run before this returns.
        network.get(receiver.name()).onReceiveMessage(new Message(user, message));
        return OK;
    }

    public Result broadcastMessage(String message) {
        getUsersNearby().forEach(receiver -> sendMessage(receiver, message));
        return OK;
    }

    public User getUserProfile(User user) {
        return network.get(user.name()).user;
    }

    public void onReceiveMessage(Message message) {
        observers.forEach(observer -> observer.onReceiveMessage(message));
    }

    public void onReceiveUserProfile(User user) {
        observers.forEach(observer -> observer.onReceiveUserProfile(user));
    }

    public void onReceiveNearbyUsers(Set<User> nearbyUsers) {
        observers.forEach(observer -> observer.onReceiveNearbyUsers(nearbyUsers));
    }
}
