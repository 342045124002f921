/*
 * JPA entity for table franquia_prod_maq_expressas that ties a quantidade and a valorUnitario to
 * one ClassificacaoProdMaqExpresso and one ContratoLocMaqExpressas, through foreign keys in its
 * own table. No arithmetic happens here: the two Double values are stored and returned as given,
 * and equality rests on the generated key.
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
@Table(name = "franquia_prod_maq_expressas")
public class FranquiaProdMaqExpressas implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_franquia_prod_maq_expressas")
    private Long identificador;

    /**
     * Foreign key id_classificacao_prod_maq_expresso; the linked row must already exist, since no
     * cascade is declared.
     */
    @ManyToOne
    @JoinColumn(name = "id_classificacao_prod_maq_expresso")
    private ClassificacaoProdMaqExpresso classificacaoProdMaqExpresso;

    /**
     * Foreign key id_contrato_loc_maq_expressas, written through setContratoLocMaqExpressas; as a
     * many-to-one it lets several rows point at the same contract.
     */
    @ManyToOne
    @JoinColumn(name = "id_contrato_loc_maq_expressas")
    private ContratoLocMaqExpressas contratoLocMaqExpressas;

    /**
     * Boxed Double, so null means no value stored, which is distinct from 0.0.
     */
    private Double quantidade;

    private Double valorUnitario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoProdMaqExpresso getClassificacaoProdMaqExpresso() {
        return classificacaoProdMaqExpresso;
    }

    public void setClassificacaoProdMaqExpresso(ClassificacaoProdMaqExpresso classificacaoProdMaqExpresso) {
        this.classificacaoProdMaqExpresso = classificacaoProdMaqExpresso;
    }

    public void setContratoLocMaqExpressas(ContratoLocMaqExpressas contratoLocMaqExpressas) {
        this.contratoLocMaqExpressas = contratoLocMaqExpressas;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    /**
     * Two unsaved objects with null keys are never equal, even if every other field matches.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FranquiaProdMaqExpressas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FranquiaProdMaqExpressas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
