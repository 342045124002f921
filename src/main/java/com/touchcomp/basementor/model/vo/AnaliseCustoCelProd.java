/*
 * JPA entity for table analise_custo_cel_prod that holds figures for one CelulaProdutiva within an
 * AnaliseCustoProd: custoHora, custoRateio, horas and pesoRateio, each paired with an Inicial
 * counterpart in its own column. It owns a cascading list of AnaliseCustoCelProdItem rows, which
 * link back through their analiseCustoCelProd field, and it links many-to-one to its
 * AnaliseCustoProd and CelulaProdutiva. Both the parent link here and each item's back link must
 * be set before saving so the foreign keys are filled. Equality and hashing use only the generated
 * key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "analise_custo_cel_prod")
public class AnaliseCustoCelProd implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_custo_cel_prod")
    private Long identificador;

    /**
     * Inverse side of AnaliseCustoCelProdItem.analiseCustoCelProd. Cascade ALL saves and removes
     * items with this row, but an item whose back link is unset is inserted with a null foreign
     * key.
     */
    @OneToMany(mappedBy = "analiseCustoCelProd", cascade = CascadeType.ALL)
    private List<AnaliseCustoCelProdItem> analiseCustoCelProdItem;

    /**
     * The mapping sits on the field, so JPA reads and writes it directly. Set it before persisting
     * so that id_analise_custo_prod is filled.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_custo_prod")
    private AnaliseCustoProd analiseCustoProd;

    @ManyToOne
    @JoinColumn(name = "id_celula_produtiva")
    private CelulaProdutiva celulaProdutiva;

    /**
     * Each figure has an Inicial twin: custoHoraInicial, custoRateioInicial, horasInicial and
     * pesoRateioInicial. Nothing in this class copies one into the other, so the caller must set
     * both.
     */
    private Double custoHora;

    private Double custoHoraInicial;

    private Double custoRateio;

    private Double custoRateioInicial;

    /**
     * TemporalType.TIME keeps only the time of day. A Date set to 07:30 on any day reads back as
     * 07:30 on a fixed base date, so the field cannot hold a count of hours beyond one day.
     */
    @Temporal(TemporalType.TIME)
    private Date horas;

    /**
     * Has the same TIME mapping as horas, so its date part is dropped on save as well.
     */
    @Temporal(TemporalType.TIME)
    private Date horasInicial;

    /**
     * Nullable Double with no range check. Nothing here requires weights across cells to add up to
     * any total.
     */
    private Double pesoRateio;

    private Double pesoRateioInicial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<AnaliseCustoCelProdItem> getAnaliseCustoCelProdItem() {
        return analiseCustoCelProdItem;
    }

    public void setAnaliseCustoCelProdItem(List<AnaliseCustoCelProdItem> analiseCustoCelProdItem) {
        this.analiseCustoCelProdItem = analiseCustoCelProdItem;
    }

    /**
     * Setting this writes id_analise_custo_prod; the field is only read by JPA itself.
     */
    public void setAnaliseCustoProd(AnaliseCustoProd analiseCustoProd) {
        this.analiseCustoProd = analiseCustoProd;
    }

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    public Double getCustoHora() {
        return custoHora;
    }

    public void setCustoHora(Double custoHora) {
        this.custoHora = custoHora;
    }

    public Double getCustoHoraInicial() {
        return custoHoraInicial;
    }

    public void setCustoHoraInicial(Double custoHoraInicial) {
        this.custoHoraInicial = custoHoraInicial;
    }

    public Double getCustoRateio() {
        return custoRateio;
    }

    public void setCustoRateio(Double custoRateio) {
        this.custoRateio = custoRateio;
    }

    public void setCustoRateioInicial(Double custoRateioInicial) {
        this.custoRateioInicial = custoRateioInicial;
    }

    public Date getHoras() {
        return horas;
    }

    public void setHoras(Date horas) {
        this.horas = horas;
    }

    public void setHorasInicial(Date horasInicial) {
        this.horasInicial = horasInicial;
    }

    public Double getPesoRateio() {
        return pesoRateio;
    }

    public void setPesoRateio(Double pesoRateio) {
        this.pesoRateio = pesoRateio;
    }

    public void setPesoRateioInicial(Double pesoRateioInicial) {
        this.pesoRateioInicial = pesoRateioInicial;
    }

    /**
     * Equal only to the same reference or to an instance of this type with a matching, non-null
     * receiver key.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnaliseCustoCelProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AnaliseCustoCelProd) other).getIdentificador()).isEquals();
    }

    /**
     * A null key hashes to 629, and a saved row hashes to 629 + key.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
