/*
 * Holds one company's certificate settings as a row in configuracao_certificado, with the
 * certificate material kept inline as byte arrays and a password string beside it. The row links
 * to its Empresa through id_empresa, so several rows can point at the same company. Identity rests
 * only on the database-generated identificador: equals, hashCode and toString all read it and
 * nothing else, so two rows with identical content but different identifiers are different
 * objects.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.JoinColumn;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "configuracao_certificado")
public class ConfiguracaoCertificado implements Serializable {

    /**
     * The database identity column fills this on insert, so it stays null until the entity is
     * persisted and flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_configuracao_certificado")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private String aliasCertWindows;

    /**
     * Raw file contents are kept in the row itself. The getter and setter hand over the same
     * array, so changing it in place changes the entity.
     */
    private byte[] arquivoCFGToken;

    private byte[] arquivoPFX;

    private String senha;

    private Short tipoCertificado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAliasCertWindows() {
        return aliasCertWindows;
    }

    public void setAliasCertWindows(String aliasCertWindows) {
        this.aliasCertWindows = aliasCertWindows;
    }

    public byte[] getArquivoCFGToken() {
        return arquivoCFGToken;
    }

    public void setArquivoCFGToken(byte[] arquivoCFGToken) {
        this.arquivoCFGToken = arquivoCFGToken;
    }

    public byte[] getArquivoPFX() {
        return arquivoPFX;
    }

    public void setArquivoPFX(byte[] arquivoPFX) {
        this.arquivoPFX = arquivoPFX;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public Short getTipoCertificado() {
        return tipoCertificado;
    }

    public void setTipoCertificado(Short tipoCertificado) {
        this.tipoCertificado = tipoCertificado;
    }

    /**
     * Shows only the identifier, so an unsaved instance passes a null argument to the helper.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfiguracaoCertificado) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConfiguracaoCertificado) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
