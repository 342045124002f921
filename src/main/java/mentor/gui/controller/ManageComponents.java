package mentor.gui.controller;

public class ManageComponents {
}
