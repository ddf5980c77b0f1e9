// Stand-in for the Pollfish survey SDK's indicator position (not served by any registry).
package com.pollfish.builder;

public enum Position {
    MIDDLE_RIGHT
}
