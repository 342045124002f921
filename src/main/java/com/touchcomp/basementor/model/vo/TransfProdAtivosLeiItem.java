/*
 * Maps a row of transf_prod_ativos_lei_item, one line under a TransfProdAtivosLei. It holds two
 * GradeCor references, each with a matching Double quantity, forming the repoe pair and the retira
 * pair. It also holds a link to a LeituraProdAtivosITSaida, a text observacao and a short
 * tipoOperacao code. Equality and hashing go by the generated identifier.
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
@Table(name = "transf_prod_ativos_lei_item")
public class TransfProdAtivosLeiItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_transf_prod_ativos_lei_item")
    private Long identificador;

    /**
     * Holds the id_grade_cor_repoe foreign key with no cascade, so the GradeCor must already
     * exist, and the same holds for the retira reference below.
     */
    @ManyToOne
    @JoinColumn(name = "id_grade_cor_repoe")
    private GradeCor gradeCorRepoe;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor_retira")
    private GradeCor gradeCorRetira;

    /**
     * Holds the id_leitura_prod_ativos_it_saida foreign key. No cascade is declared, so saving the
     * item leaves the referenced row as it is.
     */
    @ManyToOne
    @JoinColumn(name = "id_leitura_prod_ativos_it_saida")
    private LeituraProdAtivosITSaida leituraProdAtivosITSaida;

    /**
     * columnDefinition forces a text column in place of the provider's default string column.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * As a boxed Double it stores null as SQL NULL rather than 0, and neither this field nor
     * quantidadeRetira is checked for sign or range here.
     */
    private Double quantidadeRepoe;

    private Double quantidadeRetira;

    /**
     * This Short code is stored unchecked, and nothing in this class decides its meaning.
     */
    private Short tipoOperacao;

    /**
     * This field owns id_transf_prod_ativos_lei and is the mappedBy target of the parent's itens
     * list, so it must be set for the item to be stored under its parent.
     */
    @ManyToOne
    @JoinColumn(name = "id_transf_prod_ativos_lei")
    private TransfProdAtivosLei transfProdAtivosLei;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCorRepoe() {
        return gradeCorRepoe;
    }

    public void setGradeCorRepoe(GradeCor gradeCorRepoe) {
        this.gradeCorRepoe = gradeCorRepoe;
    }

    public GradeCor getGradeCorRetira() {
        return gradeCorRetira;
    }

    public void setGradeCorRetira(GradeCor gradeCorRetira) {
        this.gradeCorRetira = gradeCorRetira;
    }

    public LeituraProdAtivosITSaida getLeituraProdAtivosITSaida() {
        return leituraProdAtivosITSaida;
    }

    public void setLeituraProdAtivosITSaida(LeituraProdAtivosITSaida leituraProdAtivosITSaida) {
        this.leituraProdAtivosITSaida = leituraProdAtivosITSaida;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getQuantidadeRepoe() {
        return quantidadeRepoe;
    }

    public void setQuantidadeRepoe(Double quantidadeRepoe) {
        this.quantidadeRepoe = quantidadeRepoe;
    }

    public void setQuantidadeRetira(Double quantidadeRetira) {
        this.quantidadeRetira = quantidadeRetira;
    }

    public Short getTipoOperacao() {
        return tipoOperacao;
    }

    public void setTipoOperacao(Short tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    public TransfProdAtivosLei getTransfProdAtivosLei() {
        return transfProdAtivosLei;
    }

    public void setTransfProdAtivosLei(TransfProdAtivosLei transfProdAtivosLei) {
        this.transfProdAtivosLei = transfProdAtivosLei;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved item with a null identifier is equal only to itself, and two items with
        // identical grades and quantities are never equal unless they carry the same identifier.
        if (!(other instanceof TransfProdAtivosLeiItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TransfProdAtivosLeiItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public Double getQuantidadeRetira() {
        return quantidadeRetira;
    }
}
