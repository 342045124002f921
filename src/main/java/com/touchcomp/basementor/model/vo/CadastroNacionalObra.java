/*
 * Persists an identity-keyed cadastro_nacional_obra row holding a codigo string and a Short ativo
 * value. It renders itself as its code but compares by generated identifier.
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
@Table(name = "cadastro_nacional_obra")
public class CadastroNacionalObra implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cadastro_nacional_obra")
    private Long identificador;

    private Short ativo;

    private String codigo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public String toString() {
        // Only the code is passed to the shared formatter with the pattern {0}, so two records
        // with the same code print alike and their text cannot tell them apart.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getCodigo()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unlike toString, equality ignores the code, so two rows with the same code but different
        // identifiers are not equal.
        if (!(other instanceof CadastroNacionalObra) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CadastroNacionalObra) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash follows the identifier alone, consistent with equals.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
