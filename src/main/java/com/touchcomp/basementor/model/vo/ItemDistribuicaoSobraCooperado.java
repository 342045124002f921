/*
 * Maps one row of item_distribuicao_sobra_cooperado: a Cooperado, sale, return and distribution
 * amounts with a distribution percentage, and a list of Titulo rows kept in a join table. Each row
 * points to its parent DistribuicaoSobraCooperado through a foreign key. The Hibernate SAVE_UPDATE
 * cascade on the titles covers save and update only, so deleting an item does not delete its
 * titles. Identity is decided by the database id alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "item_distribuicao_sobra_cooperado")
public class ItemDistribuicaoSobraCooperado implements Serializable {

    /**
     * Assigned by the database identity column on insert, so it stays null on a new object until
     * the save flushes; equals and hashCode depend on that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_distribuicao_sobra_cooperado")
    private Long identificador;

    /**
     * Foreign key to the parent distribution; only a setter is exposed here, and JPA fetches a
     * many-to-one eagerly by default.
     */
    @ManyToOne
    @JoinColumn(name = "id_distribuicao_sobra_cooperado")
    private DistribuicaoSobraCooperado distribuicaoSobraCooperado;

    // The member's payables, generated on the screen, are saved with the distribution.
    @ManyToMany
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinTable(name = "item_distribuicao_sobra_cooperado_titulos", joinColumns = @JoinColumn(name = "id_item_distribuicao_sobra_cooperado"), inverseJoinColumns = @JoinColumn(name = "id_titulo"))
    private List<Titulo> titulos;

    /**
     * The amounts are boxed Doubles with no default, so a new item holds null in each until set;
     * nothing in this class derives one amount from another.
     */
    private Double valorDevolucao;

    private Double valorVenda;

    @ManyToOne
    @JoinColumn(name = "id_cooperado")
    private Cooperado cooperado;

    /**
     * Stored as given; the class neither checks its range nor computes valorDistribuicao from it.
     */
    private Double percDistribuicao;

    private Double valorDistribuicao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Double getValorDevolucao() {
        return valorDevolucao;
    }

    public void setValorDevolucao(Double valorDevolucao) {
        this.valorDevolucao = valorDevolucao;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    public void setDistribuicaoSobraCooperado(DistribuicaoSobraCooperado distribuicaoSobraCooperado) {
        this.distribuicaoSobraCooperado = distribuicaoSobraCooperado;
    }

    public Double getPercDistribuicao() {
        return percDistribuicao;
    }

    public void setPercDistribuicao(Double percDistribuicao) {
        this.percDistribuicao = percDistribuicao;
    }

    public Double getValorDistribuicao() {
        return valorDistribuicao;
    }

    public void setValorDistribuicao(Double valorDistribuicao) {
        this.valorDistribuicao = valorDistribuicao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id makes the item equal only to itself, so two unsaved items with the same values
        // both stay in a Set; instanceof also admits subclasses such as Hibernate proxies, and the
        // other id is read through its getter.
        if (!(other instanceof ItemDistribuicaoSobraCooperado) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemDistribuicaoSobraCooperado) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37, so a null id gives 629 and id 5 gives
        // 629 + 5 = 634; the value changes once the id is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public void setCooperado(Cooperado cooperado) {
        this.cooperado = cooperado;
    }

    public Cooperado getCooperado() {
        return cooperado;
    }
}
