/*
 * Groups the production lines produced for one subdivision of a production-line service order,
 * together with the production notice created from them.
 */
package mentor.utilities.ordemservproducaolinhaprod.model;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.ArrayList;
import java.util.List;

public class TempOSLinhaResultado {
    
    private SubdivisaoOSProdLinhaProd subOS;
    private ComunicadoProducao comProducaoGerado;
    private List<TempOSLinhaProducao> producao;

    /**
     * The list is kept as given; comProducaoGerado stays null until it is set.
     */
    public TempOSLinhaResultado(SubdivisaoOSProdLinhaProd subOS, List<TempOSLinhaProducao> producao) {
        this.subOS = subOS;
        this.producao = producao;
    }

    /**
     * Starts with an empty list, so the sum returns 0.0 instead of throwing.
     */
    public TempOSLinhaResultado() {
        this.producao = new ArrayList<>();
    }

    public List<TempOSLinhaProducao> getProducao() {
        return producao;
    }

    public void setProducao(List<TempOSLinhaProducao> producao) {
        this.producao = producao;
    }
    
    /**
     * Adds quantidadeReal only for items whose production tipo is 3. For example, tipo-3 items of
     * 2.5 and 4.0 plus a tipo-1 item of 10 give 6.5. A null production type or tipo throws
     * NullPointerException.
     */
    public Double getQuantidadeTipoProducao(){
        double qtd = 0.0;
        for(TempOSLinhaProducao prod : producao){
            if(prod.getTipoProducao().getTipo().shortValue() == 3)
                qtd += prod.getQuantidadeReal();
        }
        return qtd;
    }

    public SubdivisaoOSProdLinhaProd getSubOS() {
        return subOS;
    }

    public void setSubOS(SubdivisaoOSProdLinhaProd subOS) {
        this.subOS = subOS;
    }

    public ComunicadoProducao getComProducaoGerado() {
        return comProducaoGerado;
    }

    public void setComProducaoGerado(ComunicadoProducao comProducaoGerado) {
        this.comProducaoGerado = comProducaoGerado;
    }

}
