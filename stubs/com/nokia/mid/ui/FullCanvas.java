/*
 * Stand-in for the phone's Nokia UI API, which no registry serves: a Canvas that covers the whole
 * screen, in full-screen mode from the moment it is made, so soft keys reach keyPressed.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
