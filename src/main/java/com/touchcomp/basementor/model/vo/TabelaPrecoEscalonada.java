/*
 * Maps tabela_preco_escalonada, a price table linked to a set of ClassificacaoRepresentantes and
 * holding a list of VariacaoTabPrecoEscalonada. The classifications sit in a join table without
 * cascade. The variations are owned through their own back-reference field and follow this entity
 * through every cascaded operation. Equality and hashing use only the generated key.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "tabela_preco_escalonada")
public class TabelaPrecoEscalonada implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tabela_preco_escalonada")
    private Long identificador;

    /**
     * Rows of tab_preco_esc_class pair id_tabela_preco_esc with id_classificacao_rep. With no
     * cascade, each classification must already be persisted, and only the link rows follow this
     * list.
     */
    @ManyToMany
    @JoinTable(name = "tab_preco_esc_class", joinColumns = @JoinColumn(name = "id_tabela_preco_esc"), inverseJoinColumns = @JoinColumn(name = "id_classificacao_rep"))
    private List<ClassificacaoRepresentantes> classificacoesRepresentantes;

    /**
     * Inverse side: the foreign key is written from each variation's tabelaPrecoEscalonada field.
     * Every variation added here must also point back to this table, or the cascade saves it with
     * no parent key.
     */
    @OneToMany(mappedBy = "tabelaPrecoEscalonada", cascade = CascadeType.ALL)
    private List<VariacaoTabPrecoEscalonada> variacoes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ClassificacaoRepresentantes> getClassificacoesRepresentantes() {
        return classificacoesRepresentantes;
    }

    public void setClassificacoesRepresentantes(List<ClassificacaoRepresentantes> classificacoesRepresentantes) {
        this.classificacoesRepresentantes = classificacoesRepresentantes;
    }

    public List<VariacaoTabPrecoEscalonada> getVariacoes() {
        return variacoes;
    }

    public void setVariacoes(List<VariacaoTabPrecoEscalonada> variacoes) {
        this.variacoes = variacoes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabelaPrecoEscalonada) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TabelaPrecoEscalonada) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
