/*
 * Stand-in for the third-party SwingX extras (org.jdesktop.xswingx.*), which no registry serves; written from its callers.
 */
package org.jdesktop.xswingx;

public class PromptSupport {
}
