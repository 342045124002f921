/*
 * JPA entity for table analise_custo_cel_prod_rateio that holds the apportioning data of one
 * CelulaProdutiva inside an AnaliseCustoProd: hour values, three weight fields and an Integer
 * setting, plus three cascading child lists and one many-to-many list. The
 * AnaliseCustoCelProdAtivo, AnaliseCustoPlanoContaCel and AnaliseCustoPlanoContaGerCel lists are
 * each mapped by a field named analiseCustoCelProdRateio on the child. Each child must therefore
 * carry a link back to this row for its foreign key to be written. The many-to-many list is owned
 * here through its own join table, and saving or removing this entity cascades to all four lists.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "analise_custo_cel_prod_rateio")
public class AnaliseCustoCelProdRateio implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_custo_cel_prod_rateio")
    private Long identificador;

    /**
     * Inverse side of AnaliseCustoCelProdAtivo.analiseCustoCelProdRateio. Cascading through here
     * reaches each element's own AnaliseCustoCelProdAtDepr list in turn.
     */
    @OneToMany(mappedBy = "analiseCustoCelProdRateio", cascade = CascadeType.ALL)
    private List<AnaliseCustoCelProdAtivo> analiseCustoCelProdAtivo;

    /**
     * Column id_analise_custo_prod. Set this before persisting so the row is tied to its analysis.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_custo_prod")
    private AnaliseCustoProd analiseCustoProd;

    @ManyToOne
    @JoinColumn(name = "id_celula_produtiva")
    private CelulaProdutiva celulaProdutiva;

    /**
     * Hours are stored as a Double here, unlike the TIME-mapped Date fields in
     * AnaliseCustoCelProd, so the value is not limited to a time of day.
     */
    private Double horasApontadas;

    /**
     * Independent column; nothing in this class copies horasApontadas into it or the reverse.
     */
    private Double horasInicial;

    private Double pesoRateio;

    /**
     * pesoRateioInf is a third weight column alongside pesoRateio and pesoRateioInicial; this
     * class never derives one weight from another.
     */
    private Double pesoRateioInf;

    private Double pesoRateioInicial;

    /**
     * Like the other two one-to-many lists, it is inverse, and elements without a back link are
     * inserted with a null foreign key.
     */
    @OneToMany(mappedBy = "analiseCustoCelProdRateio", cascade = CascadeType.ALL)
    private List<AnaliseCustoPlanoContaCel> planosConta;

    /**
     * Cascade ALL applies, but orphanRemoval is off, so removing an element from this list does
     * not delete its row.
     */
    @OneToMany(mappedBy = "analiseCustoCelProdRateio", cascade = CascadeType.ALL)
    private List<AnaliseCustoPlanoContaGerCel> planosContaGerencial;

    /**
     * An Integer, unlike the Short fields on related entities; no range or meaning is enforced in
     * this class.
     */
    private Integer ratearCelula;

    /**
     * This side owns the join table, so adding or removing elements writes or deletes its rows
     * keyed by id_analise_custo_cel_prod_rateio and id_analise_custo_cel_rat_op_cel. Cascade ALL
     * also reaches the AnaliseCustoCelRatOpCel entities themselves, so removing this rateio
     * removes the linked entities too, not just the join rows.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "analise_custo_cel_prod_rateio_rateio_opcional_celula", joinColumns = @JoinColumn(name = "id_analise_custo_cel_prod_rateio"), inverseJoinColumns = @JoinColumn(name = "id_analise_custo_cel_rat_op_cel"))
    private List<AnaliseCustoCelRatOpCel> rateioOpcionalCelula;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<AnaliseCustoCelProdAtivo> getAnaliseCustoCelProdAtivo() {
        return analiseCustoCelProdAtivo;
    }

    /**
     * Replacing any of the inverse lists does not set the children's back links; each element must
     * already point to this instance.
     */
    public void setAnaliseCustoCelProdAtivo(List<AnaliseCustoCelProdAtivo> analiseCustoCelProdAtivo) {
        this.analiseCustoCelProdAtivo = analiseCustoCelProdAtivo;
    }

    public void setAnaliseCustoProd(AnaliseCustoProd analiseCustoProd) {
        this.analiseCustoProd = analiseCustoProd;
    }

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    public Double getHorasApontadas() {
        return horasApontadas;
    }

    public void setHorasApontadas(Double horasApontadas) {
        this.horasApontadas = horasApontadas;
    }

    public void setHorasInicial(Double horasInicial) {
        this.horasInicial = horasInicial;
    }

    public Double getPesoRateio() {
        return pesoRateio;
    }

    public void setPesoRateio(Double pesoRateio) {
        this.pesoRateio = pesoRateio;
    }

    public Double getPesoRateioInf() {
        return pesoRateioInf;
    }

    public void setPesoRateioInf(Double pesoRateioInf) {
        this.pesoRateioInf = pesoRateioInf;
    }

    public void setPesoRateioInicial(Double pesoRateioInicial) {
        this.pesoRateioInicial = pesoRateioInicial;
    }

    public List<AnaliseCustoPlanoContaCel> getPlanosConta() {
        return planosConta;
    }

    public void setPlanosConta(List<AnaliseCustoPlanoContaCel> planosConta) {
        this.planosConta = planosConta;
    }

    public List<AnaliseCustoPlanoContaGerCel> getPlanosContaGerencial() {
        return planosContaGerencial;
    }

    public void setPlanosContaGerencial(List<AnaliseCustoPlanoContaGerCel> planosContaGerencial) {
        this.planosContaGerencial = planosContaGerencial;
    }

    public Integer getRatearCelula() {
        return ratearCelula;
    }

    /**
     * Stored as given, including null.
     */
    public void setRatearCelula(Integer ratearCelula) {
        this.ratearCelula = ratearCelula;
    }

    public List<AnaliseCustoCelRatOpCel> getRateioOpcionalCelula() {
        return rateioOpcionalCelula;
    }

    /**
     * Because this side owns the join table, the list supplied here determines the join rows
     * written on the next flush.
     */
    public void setRateioOpcionalCelula(List<AnaliseCustoCelRatOpCel> rateioOpcionalCelula) {
        this.rateioOpcionalCelula = rateioOpcionalCelula;
    }

    /**
     * Follows the same key-only rule as the related entities: a null receiver key matches only the
     * same reference.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnaliseCustoCelProdRateio) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AnaliseCustoCelProdRateio) other).getIdentificador()).isEquals();
    }

    /**
     * A new instance hashes to 629 and a saved one to 629 + key, so keep instances out of hash
     * sets until saved if they must stay findable.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
