/*
 * Maps one tabela_preco_base_pad_ana_pr row, which links a TabelaPrecoBase to an
 * AvaliadorExpressoes and carries an Integer sugerido value. It is the owning side of
 * TabelaPrecoBase.padroesAnaPreco, so the foreign key to the table is written from tabelaPrecoBase
 * here. Equality rests only on the database-generated id.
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
@Table(name = "tabela_preco_base_pad_ana_pr")
public class TabelaPrecoBasePadAnaPr implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tabela_preco_base_pad_ana_pr")
    private Long identificador;

    /**
     * Must point at the parent table before saving, because adding this row to the parent's list
     * alone does not set id_tabela_preco_base.
     */
    @ManyToOne
    @JoinColumn(name = "id_tabela_preco_base")
    private TabelaPrecoBase tabelaPrecoBase;

    /**
     * Many-to-one links are eagerly fetched by JPA default, so loading this row also loads its
     * AvaliadorExpressoes.
     */
    @ManyToOne
    @JoinColumn(name = "id_avaliador_expressoes")
    private AvaliadorExpressoes avaliadorExpressoes;

    private Integer sugerido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AvaliadorExpressoes getAvaliadorExpressoes() {
        return avaliadorExpressoes;
    }

    public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
        this.avaliadorExpressoes = avaliadorExpressoes;
    }

    public Integer getSugerido() {
        return sugerido;
    }

    public void setSugerido(Integer sugerido) {
        this.sugerido = sugerido;
    }

    public TabelaPrecoBase getTabelaPrecoBase() {
        return tabelaPrecoBase;
    }

    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id makes the comparison false, so before insert only the same reference matches.
        if (!(other instanceof TabelaPrecoBasePadAnaPr) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TabelaPrecoBasePadAnaPr) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
