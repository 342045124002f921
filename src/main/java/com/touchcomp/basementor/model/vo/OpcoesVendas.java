/*
 * Maps the opcoes_vendas table to a JPA entity with two Short flags, an Integer setting and a
 * many-to-one Empresa joined on id_empresa. Accessors only store and return fields. Identity, for
 * both equals and hashCode, depends solely on the database-generated identificador.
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
@Table(name = "opcoes_vendas")
public class OpcoesVendas implements Serializable {

    /**
     * Assigned by the database on insert, so it is null for a new instance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_vendas")
    private Long identificador;

    /**
     * Short wrappers may be null; unboxing a null one throws NullPointerException.
     */
    private Short alterarCotacaoPedidoFaturado;

    private Short permitirSalvarCotacaoSemModeloFiscal;

    /**
     * Typed Integer rather than Short like the other settings; the class accepts any int or null
     * here.
     */
    private Integer usarClassificacaoProdutos;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAlterarCotacaoPedidoFaturado() {
        return alterarCotacaoPedidoFaturado;
    }

    public void setAlterarCotacaoPedidoFaturado(Short alterarCotacaoPedidoFaturado) {
        this.alterarCotacaoPedidoFaturado = alterarCotacaoPedidoFaturado;
    }

    public Short getPermitirSalvarCotacaoSemModeloFiscal() {
        return permitirSalvarCotacaoSemModeloFiscal;
    }

    public void setPermitirSalvarCotacaoSemModeloFiscal(Short permitirSalvarCotacaoSemModeloFiscal) {
        this.permitirSalvarCotacaoSemModeloFiscal = permitirSalvarCotacaoSemModeloFiscal;
    }

    public Integer getUsarClassificacaoProdutos() {
        return usarClassificacaoProdutos;
    }

    public void setUsarClassificacaoProdutos(Integer usarClassificacaoProdutos) {
        this.usarClassificacaoProdutos = usarClassificacaoProdutos;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Different identifiers, or a null one on this side, give false unless both references are the
     * same object.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpcoesVendas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesVendas) other).getIdentificador()).isEquals();
    }

    /**
     * Example: identifier 20 gives 17*37+20 = 649 and null gives 629, so set the key before
     * hashing the entity into a collection.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
