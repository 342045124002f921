package mentor.gui.controller;

public class AboutMentor {
}
