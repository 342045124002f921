/*
 * Pairs a title with the amount to write off against it for a return; the amount starts at 0.0
 * until it is set.
 */
package mentor.gui.frame.fiscal.devolucaovendas.util;

import com.touchcomp.basementor.model.vo.Titulo;

public class BaixaDevolucao {

    private Titulo titulo;
    private Double valorBaixa = 0.0;

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getValorBaixa() {
        return valorBaixa;
    }

    public void setValorBaixa(Double valorBaixa) {
        this.valorBaixa = valorBaixa;
    }

}
