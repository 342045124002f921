/*
 * Maps tabela_preco_pessoa_grupo_produtos, one line of a person price table that applies to a
 * GrupoProdutos and carries Double fields named for bonus, commission and readjustment
 * percentages. The line is the owning side of its link to TabelaPrecoPessoa, so the parent's
 * foreign key is written from tabPrecoPessoa when the parent's cascade saves it. Equality and
 * hashing use only the generated key.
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
@Table(name = "tabela_preco_pessoa_grupo_produtos")
public class TabelaPrecoPessoaGrupoProdutos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tabela_preco_pessoa_grupo_produtos")
    private Long identificador;

    /**
     * Nullable Short, and this class places no limit on its values.
     */
    private Short ativo;

    /**
     * Not cascaded, so the GrupoProdutos must exist before the line is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo_produtos")
    private GrupoProdutos grupoProdutos;

    /**
     * None of the Double fields here is bounded or defaulted, so each may be null or negative when
     * read.
     */
    private Double percBonusRep;

    private Double percComissao;

    private Double percMaxMinorComissao;

    private Double percMinoracaoComissao;

    private Double percReajuste;

    /**
     * Owning side of the mappedBy list on TabelaPrecoPessoa: the id_tab_preco_pessoa column is
     * filled from this field, not from the parent's list.
     */
    @ManyToOne
    @JoinColumn(name = "id_tab_preco_pessoa")
    private TabelaPrecoPessoa tabPrecoPessoa;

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

    public GrupoProdutos getGrupoProdutos() {
        return grupoProdutos;
    }

    public void setGrupoProdutos(GrupoProdutos grupoProdutos) {
        this.grupoProdutos = grupoProdutos;
    }

    public Double getPercBonusRep() {
        return percBonusRep;
    }

    public void setPercBonusRep(Double percBonusRep) {
        this.percBonusRep = percBonusRep;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Double getPercMaxMinorComissao() {
        return percMaxMinorComissao;
    }

    public void setPercMaxMinorComissao(Double percMaxMinorComissao) {
        this.percMaxMinorComissao = percMaxMinorComissao;
    }

    public Double getPercMinoracaoComissao() {
        return percMinoracaoComissao;
    }

    public void setPercMinoracaoComissao(Double percMinoracaoComissao) {
        this.percMinoracaoComissao = percMinoracaoComissao;
    }

    public Double getPercReajuste() {
        return percReajuste;
    }

    public void setPercReajuste(Double percReajuste) {
        this.percReajuste = percReajuste;
    }

    /**
     * Must be called with the parent before saving, or the row is stored without
     * id_tab_preco_pessoa.
     */
    public void setTabPrecoPessoa(TabelaPrecoPessoa tabPrecoPessoa) {
        this.tabPrecoPessoa = tabPrecoPessoa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id yields false unless other is the very same object.
        if (!(other instanceof TabelaPrecoPessoaGrupoProdutos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TabelaPrecoPessoaGrupoProdutos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
