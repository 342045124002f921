/*
 * Maps one row of item_documento_nao_conformidade: a free-text description plus three separate
 * NaoConformidade links in the id_elemento, id_grupo and id_nao_conformidade columns, tied to a
 * parent DocumentoNaoConformidade. Equality rests on the database id only.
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
@Table(name = "item_documento_nao_conformidade")
public class ItemDocumentoNaoConformidade implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_documento_nao_conformidade")
    private Long identificador;

    private String descricao;

    /**
     * Foreign key to the owning document; this class offers a setter for it but no getter.
     */
    @ManyToOne
    @JoinColumn(name = "id_documento_nao_conformidade")
    private DocumentoNaoConformidade documentoNaoConformidade;

    /**
     * The three fields below all reference NaoConformidade through different columns; nothing here
     * enforces any relation among elemento, grupo and naoConformidade, and each column is nullable
     * by JPA default.
     */
    @ManyToOne
    @JoinColumn(name = "id_elemento")
    private NaoConformidade elemento;

    @ManyToOne
    @JoinColumn(name = "id_grupo")
    private NaoConformidade grupo;

    @ManyToOne
    @JoinColumn(name = "id_nao_conformidade")
    private NaoConformidade naoConformidade;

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

    public void setDocumentoNaoConformidade(DocumentoNaoConformidade documentoNaoConformidade) {
        this.documentoNaoConformidade = documentoNaoConformidade;
    }

    public NaoConformidade getElemento() {
        return elemento;
    }

    public void setElemento(NaoConformidade elemento) {
        this.elemento = elemento;
    }

    public NaoConformidade getGrupo() {
        return grupo;
    }

    public void setGrupo(NaoConformidade grupo) {
        this.grupo = grupo;
    }

    public NaoConformidade getNaoConformidade() {
        return naoConformidade;
    }

    public void setNaoConformidade(NaoConformidade naoConformidade) {
        this.naoConformidade = naoConformidade;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved item with a null id is equal to no other object, only to itself through the
        // reference check above.
        if (!(other instanceof ItemDocumentoNaoConformidade) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemDocumentoNaoConformidade) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses only the id, matching equals, so items whose ids match share a hash.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
