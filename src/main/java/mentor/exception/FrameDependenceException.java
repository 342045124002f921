package mentor.exception;

import mentor.gui.model.LinkClass;

/**
 * A screen cannot open because a record it depends on is missing. The link, when given, leads to
 * the screen that registers it, and its text is the message.
 */
public class FrameDependenceException extends Exception {

    private LinkClass link;

    public FrameDependenceException() {
    }

    public FrameDependenceException(String message) {
        super(message);
    }

    public FrameDependenceException(String message, Throwable cause) {
        super(message, cause);
    }

    public FrameDependenceException(Throwable cause) {
        super(cause);
    }

    public FrameDependenceException(LinkClass link) {
        super(link != null ? link.getTexto() : null);
        this.link = link;
    }

    public LinkClass getLink() {
        return link;
    }

    public void setLink(LinkClass link) {
        this.link = link;
    }
}
