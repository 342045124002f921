/*
 * Maps a row of doc_fiscal_bem tying a Bem to a fiscal document described by key, issue date,
 * emitter indicator, ModeloDocFiscal, note number, series and a Pessoa. It also holds a
 * many-to-many set of Produto rows kept in the doc_fiscal_bem_produtos join table. Values arrive
 * through setters, and equality rests only on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "doc_fiscal_bem")
public class DocFiscalBem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_doc_fiscal_bem")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_bem")
    private Bem bem;

    private String chaveNFe;

    /**
     * DATE precision, so only the day is persisted.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * Stored as a raw Short, and no range is enforced here.
     */
    private Short indicadorEmitente;

    @ManyToOne
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    private Integer numeroNota;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * This side owns the join table, so adding or removing Produto entries here is what writes or
     * deletes doc_fiscal_bem_produtos rows. No cascade is declared, so each Produto must already
     * be persistent.
     */
    @ManyToMany
    @JoinTable(name = "doc_fiscal_bem_produtos", joinColumns = @JoinColumn(name = "id_doc_fiscal_bem"), inverseJoinColumns = @JoinColumn(name = "id_produto"))
    private List<Produto> produtos;

    private String serie;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setBem(Bem bem) {
        this.bem = bem;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public void setIndicadorEmitente(Short indicadorEmitente) {
        this.indicadorEmitente = indicadorEmitente;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public void setNumeroNota(Integer numeroNota) {
        this.numeroNota = numeroNota;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Stores the given list reference as is, and it stays null until set or loaded.
     */
    public void setProdutos(List<Produto> produtos) {
        this.produtos = produtos;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Comparison is by id alone, so two rows with the same note data but different ids are
        // unequal.
        if (!(other instanceof DocFiscalBem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DocFiscalBem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
