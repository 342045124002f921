/*
 * Maps the cte_nf table, which records the details of one fiscal note linked to a Cte. These are
 * its number, series, model, CFOP, issue date, weights, quantities and value fields, kept as
 * Double. A join table links each note to many ItemProdNFCTeInf rows. Equality and hash use only
 * the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "cte_nf")
public class CteNf implements Serializable {

    /**
     * Null until insert, when the database generates the value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cte_nf")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    /**
     * This side writes the id_cte key that joins the note to its Cte.
     */
    @ManyToOne
    @JoinColumn(name = "id_cte")
    private Cte cte;

    /**
     * TemporalType.DATE keeps only the date, so any time of day set on the Date is dropped when
     * stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * Links rows through cte_nf_item_prod_nf_cte_inf: id_cte_nf points here and
     * id_item_prod_nfc_te_inf points to the item. This entity owns the join table, so changes to
     * the list rewrite its rows.
     */
    @ManyToMany
    @JoinTable(name = "cte_nf_item_prod_nf_cte_inf", joinColumns = @JoinColumn(name = "id_cte_nf"), inverseJoinColumns = @JoinColumn(name = "id_item_prod_nfc_te_inf"))
    private List<ItemProdNFCTeInf> itemProdNFCteInf;

    @ManyToOne
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    private String nrPedido;

    private String nrRomaneio;

    /**
     * Kept as a Long while serie is text, so leading zeros in the number are not kept.
     */
    private Long numero;

    private Double peso;

    private Double pesoTotalNf;

    private String pinSuframa;

    private Double qtdTotalNF;

    private Double qtdTotalVolumesNf;

    private String serie;

    /**
     * The value fields are Double with no default, so each reads null until it is set.
     */
    private Double vrBcIcms;

    private Double vrBcIcmsSt;

    private Double vrIcms;

    private Double vrIcmsSt;

    private Double vrProdutos;

    private Double vrTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public List<ItemProdNFCTeInf> getItemProdNFCteInf() {
        return itemProdNFCteInf;
    }

    public void setItemProdNFCteInf(List<ItemProdNFCTeInf> itemProdNFCteInf) {
        this.itemProdNFCteInf = itemProdNFCteInf;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public String getNrPedido() {
        return nrPedido;
    }

    public void setNrPedido(String nrPedido) {
        this.nrPedido = nrPedido;
    }

    public String getNrRomaneio() {
        return nrRomaneio;
    }

    public void setNrRomaneio(String nrRomaneio) {
        this.nrRomaneio = nrRomaneio;
    }

    public Long getNumero() {
        return numero;
    }

    public void setNumero(Long numero) {
        this.numero = numero;
    }

    public Double getPeso() {
        return peso;
    }

    public void setPeso(Double peso) {
        this.peso = peso;
    }

    public void setPesoTotalNf(Double pesoTotalNf) {
        this.pesoTotalNf = pesoTotalNf;
    }

    public String getPinSuframa() {
        return pinSuframa;
    }

    public void setPinSuframa(String pinSuframa) {
        this.pinSuframa = pinSuframa;
    }

    public void setQtdTotalNF(Double qtdTotalNF) {
        this.qtdTotalNF = qtdTotalNF;
    }

    public void setQtdTotalVolumesNf(Double qtdTotalVolumesNf) {
        this.qtdTotalVolumesNf = qtdTotalVolumesNf;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Double getVrBcIcms() {
        return vrBcIcms;
    }

    public void setVrBcIcms(Double vrBcIcms) {
        this.vrBcIcms = vrBcIcms;
    }

    public Double getVrBcIcmsSt() {
        return vrBcIcmsSt;
    }

    public void setVrBcIcmsSt(Double vrBcIcmsSt) {
        this.vrBcIcmsSt = vrBcIcmsSt;
    }

    public Double getVrIcms() {
        return vrIcms;
    }

    public void setVrIcms(Double vrIcms) {
        this.vrIcms = vrIcms;
    }

    public Double getVrIcmsSt() {
        return vrIcmsSt;
    }

    public void setVrIcmsSt(Double vrIcmsSt) {
        this.vrIcmsSt = vrIcmsSt;
    }

    public Double getVrProdutos() {
        return vrProdutos;
    }

    public void setVrProdutos(Double vrProdutos) {
        this.vrProdutos = vrProdutos;
    }

    public Double getVrTotal() {
        return vrTotal;
    }

    public void setVrTotal(Double vrTotal) {
        this.vrTotal = vrTotal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null identificador the instance equals only itself, even if all other fields
        // match.
        if (!(other instanceof CteNf) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CteNf) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses only identificador, so the hash changes when the note is first saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
