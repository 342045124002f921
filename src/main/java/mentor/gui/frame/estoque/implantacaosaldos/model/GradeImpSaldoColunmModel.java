package mentor.gui.frame.estoque.implantacaosaldos.model;

public class GradeImpSaldoColunmModel {
}
