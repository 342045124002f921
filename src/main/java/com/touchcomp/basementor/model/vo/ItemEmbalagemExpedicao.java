/*
 * Maps one row of item_embalagem_expedicao, recording a quantity of a GradeCor inside a parent
 * EmbalagemExpedicao; equality uses the database id.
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
@Table(name = "item_embalagem_expedicao")
public class ItemEmbalagemExpedicao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_embalagem_expedicao")
    private Long identificador;

    /**
     * Foreign key to the owning EmbalagemExpedicao; only a setter is exposed here.
     */
    @ManyToOne
    @JoinColumn(name = "id_embalagem_expedicao")
    private EmbalagemExpedicao embalagemExpedicao;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Starts at 0.0 on a new instance so an unset quantity is stored as zero rather than null,
     * though the setter still accepts null and a loaded row replaces the default with its column
     * value.
     */
    private Double quantidade = 0.0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setEmbalagemExpedicao(EmbalagemExpedicao embalagemExpedicao) {
        this.embalagemExpedicao = embalagemExpedicao;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A new item with a null id matches only itself, which keeps unsaved lines distinct from
        // each other.
        if (!(other instanceof ItemEmbalagemExpedicao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemEmbalagemExpedicao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Id 12 gives 17 * 37 + 12 = 641; a null id gives 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
