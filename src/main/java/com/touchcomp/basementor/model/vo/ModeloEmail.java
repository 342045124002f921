/*
 * Email template record that stores the template body as a byte array alongside a subject line. It
 * is labelled by the subject and compared by its generated id.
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
@Table(name = "modelo_email")
public class ModeloEmail implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_modelo_email")
    private Long identificador;

    private byte[] modelo;

    private String tituloEmail;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public byte[] getModelo() {
        return modelo;
    }

    public void setModelo(byte[] modelo) {
        this.modelo = modelo;
    }

    public String getTituloEmail() {
        return tituloEmail;
    }

    public void setTituloEmail(String tituloEmail) {
        this.tituloEmail = tituloEmail;
    }

    @Override
    public String toString() {
        // Uses tituloEmail as the display label, not the template bytes.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getTituloEmail()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With no id yet, only the same reference is equal.
        if (!(other instanceof ModeloEmail) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ModeloEmail) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
