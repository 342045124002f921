/*
 * Maps the fatura_cte table to a JPA entity that groups Cte, Rps and Titulo records under one
 * Pessoa and one TipoOperacaoGeracaoFaturamento. It stores counts and two monetary values. Each of
 * the three lists is the inverse side of a faturaCte reference in the child class. Those children
 * hold the foreign key, and saves, merges and deletes cascade to them from here. Identity depends
 * only on the generated key.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "fatura_cte")
public class FaturaCte implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_fatura_cte")
    private Long identificador;

    /**
     * Inverse side: the foreign key is written from each Cte's faturaCte field, so adding a Cte
     * here without setting that field stores no link. Cascade still persists the Cte itself.
     */
    @OneToMany(mappedBy = "faturaCte", cascade = CascadeType.ALL)
    private List<Cte> cte;

    /**
     * Stored as given; nothing in this class derives it from the size of the cte list, and the
     * same holds for nrRps and the rps list.
     */
    private Integer nrCtes;

    private Integer nrRps;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Mapped by the faturaCte field of Rps, with the same cascade and ownership rule as the Cte
     * list.
     */
    @OneToMany(mappedBy = "faturaCte", cascade = CascadeType.ALL)
    private List<Rps> rps;

    @ManyToOne
    @JoinColumn(name = "id_tipo_operacao_geracao_fatur")
    private TipoOperacaoGeracaoFaturamento tipoOperacaoGeracaoFatur;

    /**
     * Removing the fatura cascades deletion to each Titulo that references it.
     */
    @OneToMany(mappedBy = "faturaCte", cascade = CascadeType.ALL)
    private List<Titulo> titulos;

    private Double valorReceber;

    private Double vlrFatura;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<Cte> getCte() {
        return cte;
    }

    public void setCte(List<Cte> cte) {
        this.cte = cte;
    }

    public Integer getNrCtes() {
        return nrCtes;
    }

    public void setNrCtes(Integer nrCtes) {
        this.nrCtes = nrCtes;
    }

    public Integer getNrRps() {
        return nrRps;
    }

    public void setNrRps(Integer nrRps) {
        this.nrRps = nrRps;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public List<Rps> getRps() {
        return rps;
    }

    public void setRps(List<Rps> rps) {
        this.rps = rps;
    }

    public TipoOperacaoGeracaoFaturamento getTipoOperacaoGeracaoFatur() {
        return tipoOperacaoGeracaoFatur;
    }

    public void setTipoOperacaoGeracaoFatur(TipoOperacaoGeracaoFaturamento tipoOperacaoGeracaoFatur) {
        this.tipoOperacaoGeracaoFatur = tipoOperacaoGeracaoFatur;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Double getValorReceber() {
        return valorReceber;
    }

    public void setValorReceber(Double valorReceber) {
        this.valorReceber = valorReceber;
    }

    public Double getVlrFatura() {
        return vlrFatura;
    }

    public void setVlrFatura(Double vlrFatura) {
        this.vlrFatura = vlrFatura;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved fatura has a null identifier and is unequal to every other instance.
        if (!(other instanceof FaturaCte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FaturaCte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
