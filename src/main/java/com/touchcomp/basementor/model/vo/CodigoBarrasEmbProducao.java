/*
 * JPA entity for codigo_barras_emb_producao, linking a codigoBarras string and a Double quantidade
 * to one GradeCor through id_grade_cor. The database generates the identifier on insert, and
 * equals and hashCode read only that identifier.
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
@Table(name = "codigo_barras_emb_producao")
public class CodigoBarrasEmbProducao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_codigo_barras_emb_producao")
    private Long identificador;

    /**
     * Several rows may reference the same GradeCor. Without a cascade, the GradeCor must be saved
     * on its own.
     */
    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Nullable Double with no range check here; null differs from 0.0.
     */
    private Double quantidade;

    private String codigoBarras;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    /**
     * Identifier equality: unsaved instances equal only themselves, so two new rows with identical
     * barcode and quantity are still distinct.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CodigoBarrasEmbProducao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CodigoBarrasEmbProducao) other).getIdentificador()).isEquals();
    }

    /**
     * Uses only the id, so a saved row with id 3 hashes to 629 + 3 = 632.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
