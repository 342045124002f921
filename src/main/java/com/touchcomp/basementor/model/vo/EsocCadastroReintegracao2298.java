/*
 * Persists in esoc_cadastro_reintegracao2298 a generated key and one eager many-to-one reference
 * to a Recisao through id_rescisao. Equality and hashing compare keys only.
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
@Table(name = "esoc_cadastro_reintegracao2298")
public class EsocCadastroReintegracao2298 implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_cadastro_reintegracao2298")
    private Long identificador;

    /**
     * The field and column use rescisao while the type is Recisao, and JPQL queries must use the
     * field name rescisao.
     */
    @ManyToOne
    @JoinColumn(name = "id_rescisao")
    private Recisao rescisao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Recisao getRescisao() {
        return rescisao;
    }

    public void setRescisao(Recisao rescisao) {
        this.rescisao = rescisao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // This returns false for other classes, for null, and for an unsaved instance with no key.
        if (!(other instanceof EsocCadastroReintegracao2298) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocCadastroReintegracao2298) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null key gives 629 and key 4 gives 633 (17*37+4), so the hash shifts once the row is
        // inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
