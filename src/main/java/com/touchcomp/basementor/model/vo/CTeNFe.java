/*
 * Records one note reference belonging to a Cte in c_te_n_fe. It holds a key, a PIN, a number, a
 * series, an emission date, totals and a document value, plus a list of ItemProdNFCTeInf linked
 * through a join table. The item list starts empty and cascades every operation, so items added to
 * it are saved and removed together with this row. Equality and hashing use only the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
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
@Table(name = "c_te_n_fe")
public class CTeNFe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_c_te_n_fe")
    private Long identificador;

    private String chaveNFe;

    /**
     * Many CTeNFe rows can point at one Cte via id_cte, and the link can only be written here,
     * through setCte.
     */
    @ManyToOne
    @JoinColumn(name = "id_cte")
    private Cte cte;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set on dataEmissao is lost
     * after a round trip through the database.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * The join table pairs id_c_te_n_fe with id_item_prod_nfc_te_inf, and CascadeType.ALL means
     * removing this row also removes the linked items. Starting with an empty ArrayList lets a new
     * instance be filled through getItemProdNFCteInf().add with no null check.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "c_te_n_fe_item_prod_nf_cte_inf", joinColumns = @JoinColumn(name = "id_c_te_n_fe"), inverseJoinColumns = @JoinColumn(name = "id_item_prod_nfc_te_inf"))
    private List<ItemProdNFCTeInf> itemProdNFCteInf = new ArrayList<>();

    private Integer nrNota;

    /**
     * The totals are nullable Double wrappers. Nothing in this class derives them from the item
     * list, so the caller must keep them consistent.
     */
    private Double pesoTotalNf;

    private String pinNFe;

    private Double qtdTotalNF;

    private Double qtdTotalVolumesNf;

    private Integer serie;

    private Double valorDocumento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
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

    /**
     * The list reference is replaced, not copied. The caller's list becomes the mapped collection,
     * and passing null brings back the null case that the initializer avoids.
     */
    public void setItemProdNFCteInf(List<ItemProdNFCTeInf> itemProdNFCteInf) {
        this.itemProdNFCteInf = itemProdNFCteInf;
    }

    public void setNrNota(Integer nrNota) {
        this.nrNota = nrNota;
    }

    public void setPesoTotalNf(Double pesoTotalNf) {
        this.pesoTotalNf = pesoTotalNf;
    }

    public String getPinNFe() {
        return pinNFe;
    }

    public void setPinNFe(String pinNFe) {
        this.pinNFe = pinNFe;
    }

    public Double getQtdTotalNF() {
        return qtdTotalNF;
    }

    public void setQtdTotalNF(Double qtdTotalNF) {
        this.qtdTotalNF = qtdTotalNF;
    }

    public void setQtdTotalVolumesNf(Double qtdTotalVolumesNf) {
        this.qtdTotalVolumesNf = qtdTotalVolumesNf;
    }

    public void setSerie(Integer serie) {
        this.serie = serie;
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
        // Equality ignores chaveNFe, so two objects carrying the same key are still distinct until
        // they share an identificador.
        if (!(other instanceof CTeNFe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CTeNFe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // An id of 6 gives 629 + 6 = 635.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
