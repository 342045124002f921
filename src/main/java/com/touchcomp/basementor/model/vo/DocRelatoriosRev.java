/*
 * Maps a doc_relatorios_rev row with an identification code and long observation text, and lists
 * the DocRelParams it uses through the doc_relatorios_rev_doc_rel_params join table. DocRelatorios
 * reaches these rows through its own join table, giving a report, revision and parameter chain.
 * Equality follows the generated id.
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
@Table(name = "doc_relatorios_rev")
public class DocRelatoriosRev implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_doc_relatorios_rev")
    private Long identificador;

    private String codigoIdentificacao;

    /**
     * Owning many-to-many with no cascade: link rows are written from this list, while each
     * DocRelParams must already be persistent. The same parameter may be listed by several
     * revisions.
     */
    @ManyToMany
    @JoinTable(name = "doc_relatorios_rev_doc_rel_params", joinColumns = @JoinColumn(name = "id_doc_relatorios_rev"), inverseJoinColumns = @JoinColumn(name = "id_doc_rel_params"))
    private List<DocRelParams> docRelParams;

    /**
     * The text column type leaves the length to the database rather than to a varchar limit.
     */
    @Column(columnDefinition = "text")
    private String observacoes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoIdentificacao() {
        return codigoIdentificacao;
    }

    public void setCodigoIdentificacao(String codigoIdentificacao) {
        this.codigoIdentificacao = codigoIdentificacao;
    }

    public List<DocRelParams> getDocRelParams() {
        return docRelParams;
    }

    public void setDocRelParams(List<DocRelParams> docRelParams) {
        // Stores the list reference as given, without copying.
        this.docRelParams = docRelParams;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A revision without an id equals only itself.
        if (!(other instanceof DocRelatoriosRev) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DocRelatoriosRev) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
