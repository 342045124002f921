/*
 * Records, for one Produto within one RecepcaoMercadorias, two numeric values side by side,
 * conteudoNF and conteudoOC, together with the CriticasRecepcaoMercadorias entry they belong to.
 * Each row points to its three parents through many-to-one foreign keys owned by this table, all
 * loaded eagerly by JPA default. The class does not compare or compute anything from the two
 * values; callers read them through the getters. Equality and hashing use the generated key only.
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
@Table(name = "obs_criticas_recepcao_mercadorias")
public class ObsCriticasRecepcaoMercadorias implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_obs_criticas_recepcao_mercadorias")
    private Long identificador;

    /**
     * Boxed Double, so null is distinct from 0.0; unboxing it in arithmetic without a null check
     * throws NullPointerException.
     */
    private Double conteudoNF;

    /**
     * Same type and null rule as conteudoNF; the two values are separate columns and nothing here
     * keeps them in step.
     */
    private Double conteudoOC;

    /**
     * The join column name is fixed by the annotation text as written, so renaming the Java field
     * leaves the database column unchanged.
     */
    @ManyToOne
    @JoinColumn(name = "id_critica_recpcao_mercadoria")
    private CriticasRecepcaoMercadorias criticaRecpcaoMercadoria;

    /**
     * Eager many-to-one on id_produto; loading this row also loads the product.
     */
    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Eager many-to-one on id_recepcao_mercadorias; many rows may share one reception.
     */
    @ManyToOne
    @JoinColumn(name = "id_recepcao_mercadorias")
    private RecepcaoMercadorias recepcaoMercadorias;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getConteudoNF() {
        return conteudoNF;
    }

    public void setConteudoNF(Double conteudoNF) {
        this.conteudoNF = conteudoNF;
    }

    public Double getConteudoOC() {
        return conteudoOC;
    }

    public void setConteudoOC(Double conteudoOC) {
        this.conteudoOC = conteudoOC;
    }

    public CriticasRecepcaoMercadorias getCriticaRecpcaoMercadoria() {
        return criticaRecpcaoMercadoria;
    }

    public void setCriticaRecpcaoMercadoria(CriticasRecepcaoMercadorias criticaRecpcaoMercadoria) {
        this.criticaRecpcaoMercadoria = criticaRecpcaoMercadoria;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public RecepcaoMercadorias getRecepcaoMercadorias() {
        return recepcaoMercadorias;
    }

    public void setRecepcaoMercadorias(RecepcaoMercadorias recepcaoMercadorias) {
        this.recepcaoMercadorias = recepcaoMercadorias;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null, foreign types and a receiver without a key give false before the key comparison
        // runs.
        if (!(other instanceof ObsCriticasRecepcaoMercadorias) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ObsCriticasRecepcaoMercadorias) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Identificador 1 gives 17*37 + 1 = 630; values other than the key never affect the hash.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
