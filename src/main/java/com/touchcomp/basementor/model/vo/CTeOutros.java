/*
 * Holds one document entry of table c_te_outros: its TipoDoc, number, description, emission date,
 * weight and quantity totals and value, plus a many-to-many list of ItemProdNFCTeInf. It mirrors
 * the item link of CTeNFe, but without cascade and without an initial list, so the list is null on
 * new instances and the items must be persisted on their own. Identity is the generated
 * identificador.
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
@Table(name = "c_te_outros")
public class CTeOutros implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_c_te_outros")
    private Long identificador;

    /**
     * Only the date part survives storage, as with dataEmissao in CTeNFe.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    private String descricaoOutros;

    /**
     * With no cascade, saving this row writes the pairs in c_te_outros_item_prod_nf_cte_inf but
     * does not persist new ItemProdNFCTeInf objects, which must already be managed.
     */
    @ManyToMany
    @JoinTable(name = "c_te_outros_item_prod_nf_cte_inf", joinColumns = @JoinColumn(name = "id_c_te_outros"), inverseJoinColumns = @JoinColumn(name = "id_item_prod_nfc_te_inf"))
    private List<ItemProdNFCTeInf> itemProdNFCteInf;

    private String numeroDocumento;

    private Double pesoTotalNf;

    private Double qtdTotalNF;

    private Double qtdTotalVolumesNf;

    /**
     * tipoDoc is an ordinary many-to-one through id_tipo_doc, also with no cascade.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_doc")
    private TipoDoc tipoDoc;

    private Double valorDocumento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public String getDescricaoOutros() {
        return descricaoOutros;
    }

    public void setDescricaoOutros(String descricaoOutros) {
        this.descricaoOutros = descricaoOutros;
    }

    /**
     * This returns null on an instance built with new until setItemProdNFCteInf is called.
     * Instances loaded by JPA receive a provider-supplied collection instead.
     */
    public List<ItemProdNFCTeInf> getItemProdNFCteInf() {
        return itemProdNFCteInf;
    }

    public void setItemProdNFCteInf(List<ItemProdNFCTeInf> itemProdNFCteInf) {
        this.itemProdNFCteInf = itemProdNFCteInf;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    /**
     * The weight and quantity totals are write-only here, with setters but no getters, and nothing
     * computes them from the items.
     */
    public void setPesoTotalNf(Double pesoTotalNf) {
        this.pesoTotalNf = pesoTotalNf;
    }

    public void setQtdTotalNF(Double qtdTotalNF) {
        this.qtdTotalNF = qtdTotalNF;
    }

    public void setQtdTotalVolumesNf(Double qtdTotalVolumesNf) {
        this.qtdTotalVolumesNf = qtdTotalVolumesNf;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public Double getValorDocumento() {
        return valorDocumento;
    }

    public void setValorDocumento(Double valorDocumento) {
        this.valorDocumento = valorDocumento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identificador on this object returns false even when other is a CTeOutros with
        // the same numeroDocumento.
        if (!(other instanceof CTeOutros) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CTeOutros) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // An id of 14 gives 629 + 14 = 643.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
