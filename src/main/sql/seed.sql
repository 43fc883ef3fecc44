-- Dados iniciais: os códigos seguem as constantes de Status, Atividade e Funcionalidade.
INSERT INTO status (cod, tipo_doc, nome) VALUES
 (1,'L','Qualificado'),(2,'L','Cancelado'),(3,'L','Pendente'),(4,'L','Em elaboração'),
 (5,'O','Pendente'),(6,'O','Cancelada'),(7,'O','Em elaboração'),(8,'O','Em projeto'),(9,'O','Em negociação'),
 (10,'O','Fechada - ganha'),(11,'O','Fechada - perdida'),
 (12,'V','Em análise'),(13,'V','Aprovada'),(14,'V','Reprovada'),(15,'V','Congelada'),
 (16,'C','Ativa'),(17,'C','Inativa'),(18,'E','Pendente'),(19,'E','Ativo'),(20,'E','Inativo');

INSERT INTO funcionalidade (cod, nome) VALUES
 (1,'Avaliar clientes'),(2,'Editar clientes'),(3,'Ver todos os leads'),(4,'Ver leads da equipe'),(5,'Ver leads'),
 (6,'Avaliar leads'),(7,'Editar leads'),(8,'Ver arquivos de leads'),(9,'Editar arquivos de leads'),
 (10,'Ver todas as oportunidades'),(11,'Ver oportunidades da equipe'),(12,'Ver oportunidades'),(13,'Criar oportunidades'),
 (14,'Avaliar oportunidades'),(15,'Associar projetista'),(16,'Editar oportunidades'),(17,'Ver arquivos de oportunidades'),
 (18,'Editar arquivos de oportunidades'),(19,'Criar projetos'),(20,'Gerenciar equipes'),(22,'Gerenciar campanhas'),
 (23,'Gerenciar usuários'),(24,'Gerenciar grupos de acesso'),(25,'Gerenciar categorias'),(26,'Criar vendas diretas');

INSERT INTO atividade (cod, nome, responsavel, descricao, resposta) VALUES
 (1,'Avaliar lead','Supervisor de vendas','Avaliar o lead cadastrado',''),
 (2,'Solicitar cancelamento do lead','Supervisor de vendas','Cancelamento solicitado','Cancelamento solicitado'),
 (3,'Evoluir lead','Vendedor','Elaborar o lead','Aprovado'),
 (4,'Evoluir oportunidade','Vendedor','Elaborar a oportunidade','Aprovada'),
 (5,'Avaliar requisição de projeto','Supervisor de projetos','Designar um projetista','Projeto solicitado'),
 (6,'Completar dados da oportunidade','Vendedor','Completar os dados pedidos','Dados incompletos'),
 (7,'Desenvolver projeto','Projetista','Desenvolver e enviar o projeto','Projetista designado'),
 (8,'Controlar desenvolvimento do projeto','Supervisor de projetos','Conferir o projeto enviado','Projeto enviado'),
 (9,'Validar projeto','Vendedor','Validar o projeto com o cliente','Projeto aprovado'),
 (10,'Solicitar cancelamento da oportunidade','Supervisor de vendas','Cancelamento solicitado','Cancelamento solicitado'),
 (11,'Solicitar cancelamento da oportunidade','Supervisor de vendas','Cancelamento solicitado','Cancelamento solicitado'),
 (12,'Evoluir para oportunidade','Vendedor','Lead transformado em oportunidade','Evoluído para oportunidade'),
 (13,'Negociar projeto','Vendedor','Negociar o projeto com o cliente','Projeto validado'),
 (14,'Avaliar oportunidade','Supervisor de vendas','Avaliar a oportunidade cadastrada',''),
 (20,'Cancelar oportunidade','Supervisor de vendas','Oportunidade cancelada','Cancelada'),
 (21,'Cancelar lead','Supervisor de vendas','Lead cancelado','Cancelado'),
 (22,'Negociação concluída - ganha','Vendedor','Negócio fechado','Ganha'),
 (23,'Venda concluída','Vendedor','Venda direta registrada','Concluída'),
 (24,'Negociação concluída - perdida','Vendedor','Negócio perdido','Perdida');

INSERT INTO atividade_sequencia (ati_cod_origem, ati_cod_destino) VALUES
 (1,3),(1,21),(3,12),(3,2),(2,21),(2,3),(14,4),(14,20),(4,5),(4,10),(10,20),(10,4),(5,7),(5,6),(6,5),(7,8),
 (8,9),(8,7),(9,13),(9,11),(11,20),(11,13),(13,22),(13,24);

INSERT INTO origem_documento (nome) VALUES ('Telefone'), ('E-mail'), ('Indicação'), ('Site');
INSERT INTO grupo_acesso (nome, descricao) VALUES ('Administrador', 'Todas as funcionalidades');
INSERT INTO grupo_acesso_funcionalidade (gac_cod, fun_cod) SELECT 1, cod FROM funcionalidade;
INSERT INTO equipe (nome) VALUES ('Vendas');
-- senha: MD5 de 'admin'
INSERT INTO usuario (equ_cod, gac_cod, login, senha, nome, cpf, ativo)
 VALUES (1, 1, 'admin', '21232f297a57a5a743894a0e4a801fc3', 'Administrador', '', TRUE);
