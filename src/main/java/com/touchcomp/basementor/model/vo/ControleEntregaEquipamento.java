/*
 * Maps controle_entrega_equipamento rows tying a Colaborador, an Empresa, a Requisicao and a
 * Usuario to a list of ItemControleEquipamento rows. Each row also has a delivery day and creation
 * and update stamps. The item list is the inverse side of its link, so each item holds the foreign
 * key through its controleEntregaEquipamento field. All JPA operations on this record cascade to
 * the items. The generated key decides equality, hashing and the text form.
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
@Table(name = "controle_entrega_equipamento")
public class ControleEntregaEquipamento implements Serializable {

    /**
     * The database identity column fills this on insert; it is null on new instances.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_controle_entrega_equipamento")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE keeps the day only, whereas dataCadastro keeps date and time.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEntrega;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Adding an item here does not write a link by itself, since mappedBy leaves the key to the
     * item's controleEntregaEquipamento field, which must point back here. Persist, merge, remove
     * and refresh all cascade to the items, so deleting this record deletes them too.
     */
    @OneToMany(mappedBy = "controleEntregaEquipamento", cascade = CascadeType.ALL)
    private List<ItemControleEquipamento> itemControleEquipamentos;

    @ManyToOne
    @JoinColumn(name = "id_requisicao")
    private Requisicao requisicao;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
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

    public Date getDataEntrega() {
        return dataEntrega;
    }

    public void setDataEntrega(Date dataEntrega) {
        this.dataEntrega = dataEntrega;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemControleEquipamento> getItemControleEquipamentos() {
        return itemControleEquipamentos;
    }

    public void setItemControleEquipamentos(List<ItemControleEquipamento> itemControleEquipamentos) {
        this.itemControleEquipamentos = itemControleEquipamentos;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public String toString() {
        // Formats the key through the shared helper, so an unsaved record passes null.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key fails here, so two unsaved records never compare equal unless they are the
        // same object.
        if (!(other instanceof ControleEntregaEquipamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ControleEntregaEquipamento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the key alone, consistent with equals.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
