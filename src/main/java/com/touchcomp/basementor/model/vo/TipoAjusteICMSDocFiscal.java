/*
 * Maps tipo_ajuste_icms_doc_fiscal rows, each a set of code strings, a state code, a description,
 * origin and calculation-type strings, and three long observation texts. Every field is a String
 * that is stored as given, with no parsing or validation. toString shows the description, and
 * equality uses only the generated identifier.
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
@Table(name = "tipo_ajuste_icms_doc_fiscal")
public class TipoAjusteICMSDocFiscal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_ajuste_icms_doc_fiscal")
    private Long identificador;

    /**
     * Annotations sit on fields, so JPA uses field access and takes the column name from the field
     * OBSCompl as written, not from the getter. The text column type means the three observation
     * fields are not capped at the provider's default varchar length, unlike the other strings.
     */
    @Column(columnDefinition = "text")
    private String OBSCompl;

    @Column(columnDefinition = "text")
    private String OBSLivro;

    @Column(columnDefinition = "text")
    private String OBSUsual;

    /**
     * Codes are Strings, so values such as leading zeros are kept exactly as entered and never
     * checked against a list.
     */
    private String codAjusteIcms;

    private String codInfluenciaRecol;

    private String codReflexoApIcms;

    private String codResponsabilidade;

    /**
     * State code as text; this class does not check it against any set of valid values.
     */
    private String codigoUF;

    private String descricao;

    private String origemTributacao;

    private String tipoApuracao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getOBSCompl() {
        return OBSCompl;
    }

    public void setOBSCompl(String OBSCompl) {
        this.OBSCompl = OBSCompl;
    }

    public String getOBSLivro() {
        return OBSLivro;
    }

    public void setOBSLivro(String OBSLivro) {
        this.OBSLivro = OBSLivro;
    }

    public String getOBSUsual() {
        return OBSUsual;
    }

    public void setOBSUsual(String OBSUsual) {
        this.OBSUsual = OBSUsual;
    }

    public String getCodAjusteIcms() {
        return codAjusteIcms;
    }

    public void setCodAjusteIcms(String codAjusteIcms) {
        this.codAjusteIcms = codAjusteIcms;
    }

    public String getCodInfluenciaRecol() {
        return codInfluenciaRecol;
    }

    public void setCodInfluenciaRecol(String codInfluenciaRecol) {
        this.codInfluenciaRecol = codInfluenciaRecol;
    }

    public String getCodReflexoApIcms() {
        return codReflexoApIcms;
    }

    public void setCodReflexoApIcms(String codReflexoApIcms) {
        this.codReflexoApIcms = codReflexoApIcms;
    }

    public String getCodResponsabilidade() {
        return codResponsabilidade;
    }

    public void setCodResponsabilidade(String codResponsabilidade) {
        this.codResponsabilidade = codResponsabilidade;
    }

    public String getCodigoUF() {
        return codigoUF;
    }

    public void setCodigoUF(String codigoUF) {
        this.codigoUF = codigoUF;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getOrigemTributacao() {
        return origemTributacao;
    }

    public void setOrigemTributacao(String origemTributacao) {
        this.origemTributacao = origemTributacao;
    }

    public String getTipoApuracao() {
        return tipoApuracao;
    }

    public void setTipoApuracao(String tipoApuracao) {
        this.tipoApuracao = tipoApuracao;
    }

    /**
     * Passes the description as the single {0} argument to ToolBaseMethodsVO.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    /**
     * Equal only to another TipoAjusteICMSDocFiscal with the same non-null identifier. Matching
     * codes or descriptions do not make two rows equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TipoAjusteICMSDocFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoAjusteICMSDocFiscal) other).getIdentificador()).isEquals();
    }

    /**
     * Consistent with equals because it reads only the identifier.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
