/*
 * Holds an observation text for a LivroFiscal, optionally tied to an ObsFaturamento, plus two
 * child lists, in table observacao_lv_fiscal. The children, OutrasObrigLivroFiscal and
 * TokenObsLivroFiscal, own the foreign keys through their observacaoLivroFiscal and obsLivroFiscal
 * fields, and each JPA operation on this row cascades to them. So saving or removing this row
 * saves or removes its children too. Equality and hashing use the generated key only.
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
@Table(name = "observacao_lv_fiscal")
public class ObservacaoLivroFiscal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_observacao_livro_fiscal")
    private Long identificador;

    /**
     * Unbounded text column in generated schema; nullable as mapped.
     */
    @Column(columnDefinition = "text")
    private String conteudo;

    /**
     * Foreign key id_livro_fiscal on this table, eager by JPA default; written through
     * setLivroFiscal.
     */
    @ManyToOne
    @JoinColumn(name = "id_livro_fiscal")
    private LivroFiscal livroFiscal;

    /**
     * Eager many-to-one on id_obs_faturamento with no cascade, so the ObsFaturamento is neither
     * saved nor removed with this row.
     */
    @ManyToOne
    @JoinColumn(name = "id_obs_faturamento")
    private ObsFaturamento obsFaturamento;

    /**
     * Inverse side: the database link comes from each child's observacaoLivroFiscal field, so
     * adding a child here without setting that field leaves its foreign key unset. CascadeType.ALL
     * carries persist, merge, remove, refresh and detach to the listed children; lazy by JPA
     * default.
     */
    @OneToMany(mappedBy = "observacaoLivroFiscal", cascade = CascadeType.ALL)
    private List<OutrasObrigLivroFiscal> outrasObrigLivroFiscal;

    /**
     * Same rules as the list above, but the back-reference on TokenObsLivroFiscal is its
     * obsLivroFiscal field.
     */
    @OneToMany(mappedBy = "obsLivroFiscal", cascade = CascadeType.ALL)
    private List<TokenObsLivroFiscal> tokens;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public void setLivroFiscal(LivroFiscal livroFiscal) {
        this.livroFiscal = livroFiscal;
    }

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

    public List<OutrasObrigLivroFiscal> getOutrasObrigLivroFiscal() {
        return outrasObrigLivroFiscal;
    }

    /**
     * Stores the given list as it is; each child in it still needs observacaoLivroFiscal set to
     * this object for the link to reach the database.
     */
    public void setOutrasObrigLivroFiscal(List<OutrasObrigLivroFiscal> outrasObrigLivroFiscal) {
        this.outrasObrigLivroFiscal = outrasObrigLivroFiscal;
    }

    public List<TokenObsLivroFiscal> getTokens() {
        return tokens;
    }

    /**
     * Stores the list as given; each token still needs obsLivroFiscal pointing here to be linked.
     */
    public void setTokens(List<TokenObsLivroFiscal> tokens) {
        this.tokens = tokens;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null, other types and a receiver without a key give false; child lists and content are
        // never compared.
        if (!(other instanceof ObservacaoLivroFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ObservacaoLivroFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key-only hash: identificador 6 gives 17*37 + 6 = 635, regardless of list contents.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
