/*
 * Maps tipo_colaborador rows to an entity with a generated key, a short flag and a description.
 * Its text form is the description and its identity is the key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "tipo_colaborador")
public class TipoColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_colaborador")
    private Long identificador;

    /**
     * Stored as a plain short; this class reads no meaning into its values and checks none.
     */
    private Short compoe2200;

    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCompoe2200() {
        return compoe2200;
    }

    public void setCompoe2200(Short compoe2200) {
        this.compoe2200 = compoe2200;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        // The flag is not part of the text, and the description alone fills "{0}".
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance has no key, so it is unequal to every object except itself.
        if (!(other instanceof TipoColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key 7 hashes to 17*37 + 7 = 636, and a null key hashes to 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
