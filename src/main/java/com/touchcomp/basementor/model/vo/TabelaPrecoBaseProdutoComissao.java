/*
 * Maps one tabela_preco_base_produto_comissao row: an active flag, a commission percentage, and an
 * initial and a final sale value, attached to one TabelaPrecoBaseProduto. It is the child that
 * holds the foreign key for TabelaPrecoBaseProduto.comissoes. It is removed when that product row
 * is removed, through the parent's cascade. Equals and hashCode compare the generated id only.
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
@Table(name = "tabela_preco_base_produto_comissao")
public class TabelaPrecoBaseProdutoComissao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tabela_preco_base_produto_comissao")
    private Long identificador;

    /**
     * This field has no default, so a new row is persisted with null unless setAtivo is called.
     */
    private Short ativo;

    private Double percComissao;

    /**
     * This field writes id_tabela_preco_base_produto and must be set for the row to stay linked,
     * because the parent's comissoes list does not write the column.
     */
    @ManyToOne
    @JoinColumn(name = "id_tabela_preco_base_produto")
    private TabelaPrecoBaseProduto tabelaPrecoBaseProduto;

    private Double valorVendaFinal;

    private Double valorVendaInicial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public TabelaPrecoBaseProduto getTabelaPrecoBaseProduto() {
        return tabelaPrecoBaseProduto;
    }

    public void setTabelaPrecoBaseProduto(TabelaPrecoBaseProduto tabelaPrecoBaseProduto) {
        this.tabelaPrecoBaseProduto = tabelaPrecoBaseProduto;
    }

    public Double getValorVendaFinal() {
        return valorVendaFinal;
    }

    public void setValorVendaFinal(Double valorVendaFinal) {
        this.valorVendaFinal = valorVendaFinal;
    }

    public Double getValorVendaInicial() {
        return valorVendaInicial;
    }

    public void setValorVendaInicial(Double valorVendaInicial) {
        this.valorVendaInicial = valorVendaInicial;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // As with the other entities in this package, an unsaved instance only equals itself.
        if (!(other instanceof TabelaPrecoBaseProdutoComissao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TabelaPrecoBaseProdutoComissao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the id alone, which keeps the hash consistent with equals.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
