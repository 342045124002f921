package mentor.gui.frame.checklist.origemchecklist;

public class OrigemCheckListPessoaFrame {
}
