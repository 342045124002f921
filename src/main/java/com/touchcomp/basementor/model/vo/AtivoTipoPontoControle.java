/*
 * Maps one row of ativo_tipo_ponto_controle through JPA. It joins an Equipamento to a
 * TipoPontoControle within an Empresa, with optional links to a Coleta and a
 * PlanoManutencaoAtivoAtivo, plus a registration timestamp. All state is plain fields behind
 * accessors. Equality rests on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ativo_tipo_ponto_controle")
public class AtivoTipoPontoControle implements Serializable {

    /**
     * Null until the database generates it on insert; identity for equals and hashCode comes only
     * from here.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ativo_tipo_ponto_controle")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_ativo")
    private Equipamento ativo;

    /**
     * Joined through id_coleta_limite; a null here leaves that column null.
     */
    @ManyToOne
    @JoinColumn(name = "id_coleta_limite")
    private Coleta coletaLimite;

    /**
     * Stored with date and time. It is written through setDataCadastro and read only by the
     * persistence provider.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_plano_manutencao_ativo_ativo")
    private PlanoManutencaoAtivoAtivo planoManutencaoAtivoAtivo;

    @ManyToOne
    @JoinColumn(name = "id_tipo_ponto_controle")
    private TipoPontoControle tipoPontoControle;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    public Coleta getColetaLimite() {
        return coletaLimite;
    }

    public void setColetaLimite(Coleta coletaLimite) {
        this.coletaLimite = coletaLimite;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public PlanoManutencaoAtivoAtivo getPlanoManutencaoAtivoAtivo() {
        return planoManutencaoAtivoAtivo;
    }

    public void setPlanoManutencaoAtivoAtivo(PlanoManutencaoAtivoAtivo planoManutencaoAtivoAtivo) {
        this.planoManutencaoAtivoAtivo = planoManutencaoAtivoAtivo;
    }

    public TipoPontoControle getTipoPontoControle() {
        return tipoPontoControle;
    }

    public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
        this.tipoPontoControle = tipoPontoControle;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Instances with a null id compare equal only to themselves; saved ones compare by id.
        if (!(other instanceof AtivoTipoPontoControle) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AtivoTipoPontoControle) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null id yields 629 (17 × 37); id 3 yields 629 + 3 = 632.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
