/*
 * Maps a doc_relatorios row holding a description and a title, and links it many-to-many to
 * DocRelatoriosRev rows through the doc_relatorios_revisao_relatorio join table. Each
 * DocRelatoriosRev in turn lists the DocRelParams it uses, so this class sits at the top of that
 * chain. Equality and hashing use only the generated id.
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
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "doc_relatorios")
public class DocRelatorios implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_doc_relatorios")
    private Long identificador;

    private String descricao;

    /**
     * This side declares the join table and so owns the link rows. With no cascade, each
     * DocRelatoriosRev must already be saved before this row is flushed, and the list is null
     * until set or loaded.
     */
    @ManyToMany
    @JoinTable(name = "doc_relatorios_revisao_relatorio", joinColumns = @JoinColumn(name = "id_doc_relatorios"), inverseJoinColumns = @JoinColumn(name = "id_doc_relatorios_rev"))
    private List<DocRelatoriosRev> revisaoRelatorio;

    private String tituloRelatorio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<DocRelatoriosRev> getRevisaoRelatorio() {
        return revisaoRelatorio;
    }

    public void setRevisaoRelatorio(List<DocRelatoriosRev> revisaoRelatorio) {
        this.revisaoRelatorio = revisaoRelatorio;
    }

    public String getTituloRelatorio() {
        return tituloRelatorio;
    }

    public void setTituloRelatorio(String tituloRelatorio) {
        this.tituloRelatorio = tituloRelatorio;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only a saved report with a matching id equals another.
        if (!(other instanceof DocRelatorios) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DocRelatorios) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
