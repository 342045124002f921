package mentor.gui.frame.dadosbasicos.versaomentor;

public class VersaoMentorFrame {
}
