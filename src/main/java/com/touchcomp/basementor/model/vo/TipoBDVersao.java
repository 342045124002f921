/*
 * Maps tipo_bd_versao rows to a JPA entity. Each row holds a description, aliases, a
 * file-extension string, system and type codes, several Short flags, a test host, and the portaBD,
 * usuarioBD and senhaBD strings. It also holds a link to a ServidorFTP record and a cascaded list
 * of TipoBDVersaoArquivos entries. Those entries own the foreign key back to this record, so each
 * one must reference it for the link to be stored. toString shows the description, and equality
 * uses only the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "tipo_bd_versao")
public class TipoBDVersao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_bd_versao")
    private Long identificador;

    /**
     * aliases and extensoesArquivos are single strings. This class never splits them, so any
     * separator format is left to whatever code reads them.
     */
    private String aliases;

    /**
     * Inverse side owned by TipoBDVersaoArquivos.tipoBDVersao. CascadeType.ALL persists, merges,
     * removes and refreshes the file entries together with this record.
     */
    @OneToMany(mappedBy = "tipoBDVersao", cascade = CascadeType.ALL)
    private List<TipoBDVersaoArquivos> arquivos;

    /**
     * Short flags with no range check here, like obrigarInfModificacoes below.
     */
    private Short ativo;

    private String codigoAplicacaoTexto;

    private Short codigoSistema;

    private String descricao;

    private String extensoesArquivos;

    private String hostTestes;

    private Short obrigarInfModificacoes;

    /**
     * The port is kept as a String, so it is not checked to be numeric or within any range.
     */
    private String portaBD;

    private String senhaBD;

    /**
     * Stores only the id_servidor_ftp foreign key; setting null clears the link on the next flush.
     */
    @ManyToOne
    @JoinColumn(name = "id_servidor_ftp")
    private ServidorFTP servidorFTP;

    private Short tipo;

    private String usuarioBD;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAliases() {
        return aliases;
    }

    public void setAliases(String aliases) {
        this.aliases = aliases;
    }

    /**
     * Returns the live list, not a copy, so changes made through it are what the cascade acts on.
     */
    public List<TipoBDVersaoArquivos> getArquivos() {
        return arquivos;
    }

    /**
     * Replaces the list reference only. Each entry still needs setTipoBDVersao pointing at this
     * record, because the child side writes the foreign key.
     */
    public void setArquivos(List<TipoBDVersaoArquivos> arquivos) {
        this.arquivos = arquivos;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getCodigoAplicacaoTexto() {
        return codigoAplicacaoTexto;
    }

    public void setCodigoAplicacaoTexto(String codigoAplicacaoTexto) {
        this.codigoAplicacaoTexto = codigoAplicacaoTexto;
    }

    public Short getCodigoSistema() {
        return codigoSistema;
    }

    public void setCodigoSistema(Short codigoSistema) {
        this.codigoSistema = codigoSistema;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getExtensoesArquivos() {
        return extensoesArquivos;
    }

    public void setExtensoesArquivos(String extensoesArquivos) {
        this.extensoesArquivos = extensoesArquivos;
    }

    public String getHostTestes() {
        return hostTestes;
    }

    public void setHostTestes(String hostTestes) {
        this.hostTestes = hostTestes;
    }

    public Short getObrigarInfModificacoes() {
        return obrigarInfModificacoes;
    }

    public void setObrigarInfModificacoes(Short obrigarInfModificacoes) {
        this.obrigarInfModificacoes = obrigarInfModificacoes;
    }

    public String getPortaBD() {
        return portaBD;
    }

    public void setPortaBD(String portaBD) {
        this.portaBD = portaBD;
    }

    public String getSenhaBD() {
        return senhaBD;
    }

    public void setSenhaBD(String senhaBD) {
        this.senhaBD = senhaBD;
    }

    public ServidorFTP getServidorFTP() {
        return servidorFTP;
    }

    public void setServidorFTP(ServidorFTP servidorFTP) {
        this.servidorFTP = servidorFTP;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public String getUsuarioBD() {
        return usuarioBD;
    }

    public void setUsuarioBD(String usuarioBD) {
        this.usuarioBD = usuarioBD;
    }

    /**
     * Passes the description as the single {0} argument to ToolBaseMethodsVO.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    /**
     * Equal only to another TipoBDVersao with the same non-null identifier; an unsaved instance
     * equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TipoBDVersao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoBDVersao) other).getIdentificador()).isEquals();
    }

    /**
     * Hash of the identifier alone, consistent with equals.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
