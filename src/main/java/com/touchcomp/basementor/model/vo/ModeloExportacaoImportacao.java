/*
 * Export/import model with a description, a link to an ItemExportacaoImportacao and an integer
 * file type, compared by its generated id. It declares no toString, so its display text comes from
 * Object.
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
@Table(name = "modelo_exportacao_importacao")
public class ModeloExportacaoImportacao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_modelo_exportacao_importacao")
    private Long identificador;

    private String descricao;

    /**
     * Many models may point to one item, stored in id_item_exportacao_importacao.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_exportacao_importacao")
    private ItemExportacaoImportacao itemExportacaoImportacao;

    /**
     * Boxed Integer, so null means no file type was chosen. What each number means is decided by
     * callers, not by this class.
     */
    private Integer tipoArquivo;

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

    public ItemExportacaoImportacao getItemExportacaoImportacao() {
        return itemExportacaoImportacao;
    }

    public void setItemExportacaoImportacao(ItemExportacaoImportacao itemExportacaoImportacao) {
        this.itemExportacaoImportacao = itemExportacaoImportacao;
    }

    public Integer getTipoArquivo() {
        return tipoArquivo;
    }

    public void setTipoArquivo(Integer tipoArquivo) {
        this.tipoArquivo = tipoArquivo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A subclass instance with the same id also passes this check, and a null own id makes the
        // result false.
        if (!(other instanceof ModeloExportacaoImportacao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ModeloExportacaoImportacao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is derived from the id only, so it matches equals but shifts once the insert
        // assigns the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
