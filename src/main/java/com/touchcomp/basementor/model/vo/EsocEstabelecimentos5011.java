/*
 * JPA entity for esoc_estabelecimentos5011, one row that points to a single
 * EsocCadastroEstabelecimento. Beyond that link it holds only its generated identifier, which
 * alone drives equality and hashing.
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
@Table(name = "esoc_estabelecimentos5011")
public class EsocEstabelecimentos5011 implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_estabelecimentos5011")
    private Long identificador;

    /**
     * Non-cascading many-to-one join on id_estabelecimento: the EsocCadastroEstabelecimento must
     * already be persisted, and deleting this row leaves it untouched.
     */
    @ManyToOne
    @JoinColumn(name = "id_estabelecimento")
    private EsocCadastroEstabelecimento estabelecimento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EsocCadastroEstabelecimento getEstabelecimento() {
        return estabelecimento;
    }

    public void setEstabelecimento(EsocCadastroEstabelecimento estabelecimento) {
        this.estabelecimento = estabelecimento;
    }

    /**
     * The linked establishment is ignored here; only the same reference or the same non-null
     * identifier makes two instances equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EsocEstabelecimentos5011) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocEstabelecimentos5011) other).getIdentificador()).isEquals();
    }

    /**
     * The hash comes from the identifier alone, so it stays consistent with equals but changes
     * when the key is first generated.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
