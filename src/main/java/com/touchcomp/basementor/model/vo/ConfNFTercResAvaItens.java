/*
 * Records, for one LiberacaoNFTerceirosQualidade and one GradeCor, a quantity and a conferred
 * quantity, both stored as Doubles. Both links are many-to-one join columns, and the class keeps
 * no total or difference between the two quantities. Identity rests on the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "conf_nf_terc_res_ava_itens")
public class ConfNFTercResAvaItens implements Serializable {

    /**
     * Null until insert through the IDENTITY column.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_conf_nf_terc_res_ava_itens")
    private Long identificador;

    /**
     * Many rows can point at the same LiberacaoNFTerceirosQualidade, and nothing here limits a
     * GradeCor to a single one of them.
     */
    @ManyToOne
    @JoinColumn(name = "id_liberacao_qualidade")
    private LiberacaoNFTerceirosQualidade liberacaoQualidade;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * quantidade and quantidadeConferida are independent nullable Doubles, and no method compares
     * them, so a difference such as 10.0 against 9.5 is left for callers to compute.
     */
    private Double quantidade;

    private Double quantidadeConferida;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setLiberacaoQualidade(LiberacaoNFTerceirosQualidade liberacaoQualidade) {
        this.liberacaoQualidade = liberacaoQualidade;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQuantidadeConferida() {
        return quantidadeConferida;
    }

    public void setQuantidadeConferida(Double quantidadeConferida) {
        this.quantidadeConferida = quantidadeConferida;
    }

    /**
     * The same reference is equal at once; otherwise an unsaved receiver or a non-matching type is
     * unequal, and saved instances compare by key.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfNFTercResAvaItens) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConfNFTercResAvaItens) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
