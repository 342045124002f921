package mentor.gui.controller;

import mentor.gui.frame.framework.aboutmentor.ShowStatusFrame;

/**
 * The system information window (support, versions, help and the change log of the open screen).
 */
public class AboutMentor {

    public void showStatusMentor() {
        ShowStatusFrame.showDialog();
    }
}
