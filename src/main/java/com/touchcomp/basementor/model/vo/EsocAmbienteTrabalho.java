/*
 * Persists an EsocAmbienteTrabalho record. It holds a codigo string, a codigoInformado string with
 * an infCodigoManual flag, a descricaoAmbiente, and registration and update times. It links an
 * Empresa, an EsocLocalAmbTrab and an EsocCadastroLotacaoTributaria, and exposes the
 * EsocAmbienteTrabalhoCC rows that point back at it, cascading every operation to them. toString
 * shows codigo, and equality and hashing compare the generated identifier alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "esoc_ambiente_trabalho")
public class EsocAmbienteTrabalho implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_ambiente_trabalho")
    private Long identificador;

    /**
     * Inverse side, with the key in EsocAmbienteTrabalhoCC.esocAmbiente, which must be set on each
     * element for the link to be written. Cascade ALL saves and removes these rows with the
     * parent. Without orphan removal, taking one out of the list does not delete it. The list is
     * null on a new instance.
     */
    @OneToMany(mappedBy = "esocAmbiente", cascade = CascadeType.ALL)
    private List<EsocAmbienteTrabalhoCC> centroCustos;

    private String codigo;

    /**
     * Kept apart from codigo; this class neither copies one into the other nor reads
     * infCodigoManual to choose between them.
     */
    private String codigoInformado;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricaoAmbiente;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The EsocLocalAmbTrab, Empresa and lotacaoTributaria links carry no cascade, so their rows
     * must exist before this one is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_esoc_local_ambiente")
    private EsocLocalAmbTrab esocLocalAmbiente;

    /**
     * A Short flag; no value rule is applied to it in this class.
     */
    private Short infCodigoManual;

    @ManyToOne
    @JoinColumn(name = "id_lotacao_tributaria")
    private EsocCadastroLotacaoTributaria lotacaoTributaria;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<EsocAmbienteTrabalhoCC> getCentroCustos() {
        return centroCustos;
    }

    public void setCentroCustos(List<EsocAmbienteTrabalhoCC> centroCustos) {
        this.centroCustos = centroCustos;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigoInformado() {
        return codigoInformado;
    }

    public void setCodigoInformado(String codigoInformado) {
        this.codigoInformado = codigoInformado;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricaoAmbiente() {
        return descricaoAmbiente;
    }

    public void setDescricaoAmbiente(String descricaoAmbiente) {
        this.descricaoAmbiente = descricaoAmbiente;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EsocLocalAmbTrab getEsocLocalAmbiente() {
        return esocLocalAmbiente;
    }

    public void setEsocLocalAmbiente(EsocLocalAmbTrab esocLocalAmbiente) {
        this.esocLocalAmbiente = esocLocalAmbiente;
    }

    public Short getInfCodigoManual() {
        return infCodigoManual;
    }

    public void setInfCodigoManual(Short infCodigoManual) {
        this.infCodigoManual = infCodigoManual;
    }

    public EsocCadastroLotacaoTributaria getLotacaoTributaria() {
        return lotacaoTributaria;
    }

    public void setLotacaoTributaria(EsocCadastroLotacaoTributaria lotacaoTributaria) {
        this.lotacaoTributaria = lotacaoTributaria;
    }

    @Override
    public String toString() {
        // Prints codigo, not the description, through ToolBaseMethodsVO's "{0}" pattern.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getCodigo()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances compare equal only to themselves.
        if (!(other instanceof EsocAmbienteTrabalho) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocAmbienteTrabalho) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // 629 while the identifier is null; once saved, 17 * 37 plus the Long hash, for example
        // 630 for identifier 1.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
