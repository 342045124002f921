/*
 * Maps the opcoes_relac_transporte table to a JPA entity holding one Short flag, thirteen Integer
 * send flags, a copy address, three ModeloEmail links and two ServidorEmail links. The links form
 * two groups on separate join columns: id_modelo_email_ger_fat with id_servidor_email_ger_fat, and
 * id_modelo_email_canc and id_modelo_email_fat with id_servidor_email. Every accessor only reads
 * or writes its own field. No method here checks a flag against a template or server, or combines
 * values. equals, hashCode and toString use the identifier alone, so two rows with identical
 * settings but different keys are distinct.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "opcoes_relac_transporte")
public class OpcoesRelacTransporte implements Serializable {

    /**
     * IDENTITY generation leaves this null until the insert, and the database then supplies the
     * value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_relac_transporte")
    private Long identificador;

    /**
     * Unlike the Integer flags below, this flag is a Short; a null column arrives as null, and
     * unboxing it throws NullPointerException.
     */
    private Short excluirXmlSistema;

    /**
     * This template and the server below are a pair separate from modeloEmailFat/modeloEmailCanc
     * and servidorEmail, each with its own join column, so changing one group leaves the other
     * untouched.
     */
    @ManyToOne
    @JoinColumn(name = "id_modelo_email_ger_fat")
    private ModeloEmail modeloEmailGerFat;

    @ManyToOne
    @JoinColumn(name = "id_servidor_email_ger_fat")
    private ServidorEmail servidorEmailGerFat;

    /**
     * Free text stored as given; the entity neither validates nor splits it into addresses.
     */
    private String emailCopia;

    /**
     * Integer flags with Canc or Fat suffixes; nothing in the class limits them to particular
     * numbers, so any int or null can be stored and persisted.
     */
    private Integer enviarCopiaEmailFat;

    private Integer enviarEmailDestCanc;

    private Integer enviarEmailDestFat;

    private Integer enviarEmailExpCanc;

    private Integer enviarEmailExpFat;

    private Integer enviarEmailRecCanc;

    private Integer enviarEmailRecFat;

    private Integer enviarEmailRemCanc;

    private Integer enviarEmailRemFat;

    private Integer enviarEmailTomCanc;

    private Integer enviarEmailTomFat;

    private Integer enviarEmailTranspAgregadoCanc;

    private Integer enviarEmailTranspAgregadoFat;

    @ManyToOne
    @JoinColumn(name = "id_modelo_email_canc")
    private ModeloEmail modeloEmailCanc;

    @ManyToOne
    @JoinColumn(name = "id_modelo_email_fat")
    private ModeloEmail modeloEmailFat;

    @ManyToOne
    @JoinColumn(name = "id_servidor_email")
    private ServidorEmail servidorEmail;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getEmailCopia() {
        return emailCopia;
    }

    public void setEmailCopia(String emailCopia) {
        this.emailCopia = emailCopia;
    }

    public Integer getEnviarCopiaEmailFat() {
        return enviarCopiaEmailFat;
    }

    public void setEnviarCopiaEmailFat(Integer enviarCopiaEmailFat) {
        this.enviarCopiaEmailFat = enviarCopiaEmailFat;
    }

    public Integer getEnviarEmailDestCanc() {
        return enviarEmailDestCanc;
    }

    public void setEnviarEmailDestCanc(Integer enviarEmailDestCanc) {
        this.enviarEmailDestCanc = enviarEmailDestCanc;
    }

    public Integer getEnviarEmailDestFat() {
        return enviarEmailDestFat;
    }

    public void setEnviarEmailDestFat(Integer enviarEmailDestFat) {
        this.enviarEmailDestFat = enviarEmailDestFat;
    }

    public Integer getEnviarEmailExpCanc() {
        return enviarEmailExpCanc;
    }

    public void setEnviarEmailExpCanc(Integer enviarEmailExpCanc) {
        this.enviarEmailExpCanc = enviarEmailExpCanc;
    }

    public Integer getEnviarEmailExpFat() {
        return enviarEmailExpFat;
    }

    public void setEnviarEmailExpFat(Integer enviarEmailExpFat) {
        this.enviarEmailExpFat = enviarEmailExpFat;
    }

    public Integer getEnviarEmailRecCanc() {
        return enviarEmailRecCanc;
    }

    public void setEnviarEmailRecCanc(Integer enviarEmailRecCanc) {
        this.enviarEmailRecCanc = enviarEmailRecCanc;
    }

    public Integer getEnviarEmailRecFat() {
        return enviarEmailRecFat;
    }

    public void setEnviarEmailRecFat(Integer enviarEmailRecFat) {
        this.enviarEmailRecFat = enviarEmailRecFat;
    }

    public Integer getEnviarEmailRemCanc() {
        return enviarEmailRemCanc;
    }

    public void setEnviarEmailRemCanc(Integer enviarEmailRemCanc) {
        this.enviarEmailRemCanc = enviarEmailRemCanc;
    }

    public Integer getEnviarEmailRemFat() {
        return enviarEmailRemFat;
    }

    public void setEnviarEmailRemFat(Integer enviarEmailRemFat) {
        this.enviarEmailRemFat = enviarEmailRemFat;
    }

    public Integer getEnviarEmailTomCanc() {
        return enviarEmailTomCanc;
    }

    public void setEnviarEmailTomCanc(Integer enviarEmailTomCanc) {
        this.enviarEmailTomCanc = enviarEmailTomCanc;
    }

    public Integer getEnviarEmailTomFat() {
        return enviarEmailTomFat;
    }

    public void setEnviarEmailTomFat(Integer enviarEmailTomFat) {
        this.enviarEmailTomFat = enviarEmailTomFat;
    }

    public Integer getEnviarEmailTranspAgregadoCanc() {
        return enviarEmailTranspAgregadoCanc;
    }

    public void setEnviarEmailTranspAgregadoCanc(Integer enviarEmailTranspAgregadoCanc) {
        this.enviarEmailTranspAgregadoCanc = enviarEmailTranspAgregadoCanc;
    }

    public Integer getEnviarEmailTranspAgregadoFat() {
        return enviarEmailTranspAgregadoFat;
    }

    public void setEnviarEmailTranspAgregadoFat(Integer enviarEmailTranspAgregadoFat) {
        this.enviarEmailTranspAgregadoFat = enviarEmailTranspAgregadoFat;
    }

    public ModeloEmail getModeloEmailCanc() {
        return modeloEmailCanc;
    }

    public void setModeloEmailCanc(ModeloEmail modeloEmailCanc) {
        this.modeloEmailCanc = modeloEmailCanc;
    }

    public ModeloEmail getModeloEmailFat() {
        return modeloEmailFat;
    }

    public void setModeloEmailFat(ModeloEmail modeloEmailFat) {
        this.modeloEmailFat = modeloEmailFat;
    }

    public ServidorEmail getServidorEmail() {
        return servidorEmail;
    }

    public void setServidorEmail(ServidorEmail servidorEmail) {
        this.servidorEmail = servidorEmail;
    }

    public Short getExcluirXmlSistema() {
        return excluirXmlSistema;
    }

    public void setExcluirXmlSistema(Short excluirXmlSistema) {
        this.excluirXmlSistema = excluirXmlSistema;
    }

    public ModeloEmail getModeloEmailGerFat() {
        return modeloEmailGerFat;
    }

    public void setModeloEmailGerFat(ModeloEmail modeloEmailGerFat) {
        this.modeloEmailGerFat = modeloEmailGerFat;
    }

    public ServidorEmail getServidorEmailGerFat() {
        return servidorEmailGerFat;
    }

    public void setServidorEmailGerFat(ServidorEmail servidorEmailGerFat) {
        this.servidorEmailGerFat = servidorEmailGerFat;
    }

    /**
     * Only the identifier is passed to ToolBaseMethodsVO.toString, as the single argument for the
     * "{0}" pattern, so the text carries no setting values and an unsaved instance hands over a
     * null identifier.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    /**
     * Identifiers alone decide equality: a null identifier on this side returns false unless the
     * other object is this same reference. A non-null identifier compared with a null one also
     * gives false through EqualsBuilder.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpcoesRelacTransporte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesRelacTransporte) other).getIdentificador()).isEquals();
    }

    /**
     * Example: identifier 12 gives 17*37+12 = 641 and null gives 629, so generate the key before
     * placing the entity in a hash-based set or map.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
