/*
 * Maps analise_pr_venda_prod_cel_enc rows to one CelulaProdutiva entry of an
 * AnalisePrVendaProdEnc, carrying execution hours, a forecast value and two child lists of
 * function and material lines. The parent lists these rows through its own mappedBy collection,
 * and each child list here is owned by the child rows' analisePrVendaProdCelPCPEnc field. Saving
 * the parent cascades down this tree, but the foreign keys are filled only from the child-side
 * references.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "analise_pr_venda_prod_cel_enc")
public class AnalisePrVendaProdCelEnc implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_pr_venda_prod_cel_enc")
    private Long identificador;

    /**
     * Owning side of the parent's itensCelulaAnalPreco list, so the foreign key is written from
     * this field. An object added only to the parent's list is saved with a null
     * id_analise_pr_venda_prod_pcp_enc.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_pr_venda_prod_pcp_enc")
    private AnalisePrVendaProdEnc analisePrVendaProdPCPEnc;

    @ManyToOne
    @JoinColumn(name = "id_celula_produtiva")
    private CelulaProdutiva celulaProdutiva;

    private Double horasExecucao;

    /**
     * cascade ALL carries persist, merge and remove from this row to every line in both lists.
     * Each line must also point back through setAnalisePrVendaProdCelPCPEnc for its link column to
     * be set.
     */
    @OneToMany(mappedBy = "analisePrVendaProdCelPCPEnc", cascade = CascadeType.ALL)
    private List<AnalisePrVendaProdCelFunEnc> itemFunCelulas = new ArrayList<>();

    @OneToMany(mappedBy = "analisePrVendaProdCelPCPEnc", cascade = CascadeType.ALL)
    private List<AnalisePrVendaProdCelMatEnc> itemMatCelulas = new ArrayList<>();

    private Double valorPrevisto = 0.0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAnalisePrVendaProdPCPEnc(AnalisePrVendaProdEnc analisePrVendaProdPCPEnc) {
        this.analisePrVendaProdPCPEnc = analisePrVendaProdPCPEnc;
    }

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    public Double getHorasExecucao() {
        return horasExecucao;
    }

    public void setHorasExecucao(Double horasExecucao) {
        this.horasExecucao = horasExecucao;
    }

    public List<AnalisePrVendaProdCelFunEnc> getItemFunCelulas() {
        return itemFunCelulas;
    }

    public void setItemFunCelulas(List<AnalisePrVendaProdCelFunEnc> itemFunCelulas) {
        this.itemFunCelulas = itemFunCelulas;
    }

    public List<AnalisePrVendaProdCelMatEnc> getItemMatCelulas() {
        return itemMatCelulas;
    }

    public void setItemMatCelulas(List<AnalisePrVendaProdCelMatEnc> itemMatCelulas) {
        this.itemMatCelulas = itemMatCelulas;
    }

    public Double getValorPrevisto() {
        return valorPrevisto;
    }

    public void setValorPrevisto(Double valorPrevisto) {
        this.valorPrevisto = valorPrevisto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A keyless entry equals only itself, which matters when the parent's list is searched
        // with contains before saving.
        if (!(other instanceof AnalisePrVendaProdCelEnc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AnalisePrVendaProdCelEnc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
